/*
 * Pay button handler: it cancels the cost dialog and ChattingManager's chat dialog, then calls
 * AppState.refreshState().
 */
package com.belromex.game.chatting;

import android.view.View;

import com.gartaro.legend.AppState;

class PayClickListener2 implements android.view.View.OnClickListener {
    final CostRemindDialog2 dialog;

    PayClickListener2(CostRemindDialog2 costRemindDialog2) {
        this.dialog = costRemindDialog2;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        ChattingManager.getInstance().getChatDialog().cancel();
        AppState.refreshState();
    }

}
