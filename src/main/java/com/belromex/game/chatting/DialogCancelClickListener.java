/*
 * Cancels the cost reminder dialog when its cancel button is clicked, sending nothing.
 */
package com.belromex.game.chatting;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final CostRemindDialog dialog;

    DialogCancelClickListener(CostRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
