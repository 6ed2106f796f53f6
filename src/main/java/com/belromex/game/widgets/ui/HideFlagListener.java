/*
 * Touch listener bound to a package window that reacts only to drag events, by setting the
 * window's requestExit flag; clicks and double-clicks are ignored.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class HideFlagListener implements TouchListener {
    final PackageWindow window;

    HideFlagListener(PackageWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        window.requestExit = true;
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}
