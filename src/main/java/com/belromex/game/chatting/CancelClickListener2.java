/*
 * Cancel button handler for the cost reminder dialog; a click only cancels that dialog.
 */
package com.belromex.game.chatting;

import android.view.View;

class CancelClickListener2 implements android.view.View.OnClickListener {
    final CostRemindDialog2 dialog;

    CancelClickListener2(CostRemindDialog2 costRemindDialog2) {
        this.dialog = costRemindDialog2;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

}
