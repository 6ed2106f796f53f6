/*
 * Touch listener installed on the rage bar's rage button. All three callbacks are empty, so it
 * handles no click, drag or double-click itself.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class RageBarListener implements TouchListener {
    final RageBarWidget window;

    RageBarListener(RageBarWidget window) {
        this.window = window;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}
