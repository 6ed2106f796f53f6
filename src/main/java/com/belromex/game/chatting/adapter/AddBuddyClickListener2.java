/*
 * Click handler for the add button in a buddy title view. It passes the owning adapter's buddy to
 * the channel panel's sendWhisperTo and then shows a confirmation toast.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;

/**
 * 添加好友按钮事件
 */
class AddBuddyClickListener2 implements View.OnClickListener {
    final BuddyChatAdapter owner;

    AddBuddyClickListener2(BuddyChatAdapter buddyChatAdapter) {
        owner = buddyChatAdapter;
    }

    public void onClick(View v) {
        owner.chatManager.getChannelPanel().sendWhisperTo(owner.buddy);
        owner.chatManager.getChatDialog().showToast("好友申请已经发出，请等待对方确认。");
    }
}
