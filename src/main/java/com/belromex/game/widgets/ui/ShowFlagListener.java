/*
 * Touch listener for a package window that reacts only to drags, by setting countdownActive on the
 * window; clicks and double-clicks are ignored.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class ShowFlagListener implements TouchListener {
    final PackageWindow window;

    ShowFlagListener(PackageWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        window.countdownActive = true;
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}
