/*
 * Cancels the flower-sending dialog when its cancel button is clicked.
 */
package com.belromex.game.chatting;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SendFlowerDialog dialog;

    CancelClickListener(SendFlowerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
