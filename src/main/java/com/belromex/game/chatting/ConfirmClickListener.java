/*
 * Confirm handler for the cost reminder. It cancels the dialog, saves the inverse of the no-remind
 * checkbox under "chatting.costRemind.wordChannelSpeak" (checked saves false), then asks the
 * channel panel to send text for the dialog's channelId.
 */
package com.belromex.game.chatting;

import android.view.View;

class ConfirmClickListener implements
        android.view.View.OnClickListener   {
    final CostRemindDialog2 dialog;

    ConfirmClickListener(CostRemindDialog2 costRemindDialog2) {
        this.dialog = costRemindDialog2;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        dialog.manager.setProperty("chatting.costRemind.wordChannelSpeak",
        		new Boolean(!dialog.noRemindBox.isChecked()));
        ChattingManager.getInstance().getChannelPanel().sendText(dialog.channelId);
    }

}
