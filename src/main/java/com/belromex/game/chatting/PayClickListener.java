/*
 * Closes the cost reminder and the whole chat dialog, then calls AppState.refreshState.
 */
package com.belromex.game.chatting;

import android.view.View;

import com.gartaro.legend.AppState;

class PayClickListener implements View.OnClickListener {
    final CostRemindDialog dialog;

    PayClickListener(CostRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        // cancel the chat window
        ChattingManager.getInstance().getChatDialog().cancel();

        AppState.refreshState();
    }
}
