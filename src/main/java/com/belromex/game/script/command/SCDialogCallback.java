/*
 * Gesture listener bound to one SCDialog: any move gesture sets that dialog's state to 2, while a
 * tap does nothing.
 */
package com.belromex.game.script.command;

import com.belromex.game.widgets.ui.base.GestureListener;

class SCDialogCallback implements GestureListener {

    final SCDialog dialog;

    SCDialogCallback(SCDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMove(int x, int y) {
        dialog.setState(2);
    }

    @Override
    public void onTap() {
    }
}
