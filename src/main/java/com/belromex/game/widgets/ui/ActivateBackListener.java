/*
 * Touch listener for the activation window's back button: a drag event only sets the owner's
 * backPressed flag, which ActivateWindow.onUpdate turns into a close on its next pass.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class ActivateBackListener implements TouchListener {
    final ActivateWindow owner;

    ActivateBackListener(ActivateWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        owner.backPressed = true;
    }

    @Override
    public void onDoubleClick(short x, short y) {


    }
}
