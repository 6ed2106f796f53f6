/*
 * Closes the cost reminder, saves whether to keep reminding, then sends the emote for the role and
 * cost type.
 */
package com.belromex.game.chatting;

import android.view.View;

class TransmitConfirmClickListener implements View.OnClickListener {
    final CostRemindDialog dialog;

    TransmitConfirmClickListener(CostRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();


        // Stores the inverse of the checkbox: a checked box stores false, turning the reminder
        // off.
        dialog.manager.setProperty("chatting.costRemind.transmit",
                new Boolean(!dialog.noRemindCheckBox.isChecked()));
        ChattingManager.getInstance().getChannelPanel().sendEmote(
        		dialog.roleInfo, dialog.costType);
    }
}
