/*
 * Closes the flower dialog, sends the chosen flower option's id with the recipient's player id,
 * and then closes the chat dialog.
 */
package com.belromex.game.chatting;

import android.view.View;

import com.gartaro.game.message.NpcOption;
import com.belromex.game.GameController;
import com.belromex.game.client.pushhandle.PushHandle2209;

class SendFlowerClickListener implements View.OnClickListener {
    final SendFlowerDialog dialog;

    SendFlowerClickListener(SendFlowerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        // -1 means no radio button is checked; the flower dialog is already closed, but the chat
        // dialog stays open.
        int id = dialog.typeGroup.getCheckedRadioButtonId();
        if (id == -1) {
            return;
        }

        NpcOption noption = (NpcOption) PushHandle2209.flowers.getOptions().get(id);
        byte optId = noption.getId();

        GameController.getInstance().sendRequest.sendFlower((int) optId, dialog.recipient.getPlayerId());
        ChattingManager.getInstance().getChatDialog().cancel();

    }
}
