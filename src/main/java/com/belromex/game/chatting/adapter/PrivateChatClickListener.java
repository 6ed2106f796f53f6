package com.belromex.game.chatting.adapter;

import android.view.View;

import com.belromex.game.chatting.ChatMessage;
import com.belromex.game.chatting.ClickViewHolder;

class PrivateChatClickListener extends ClickViewHolder {
    final ChatListAdapter owner;

    PrivateChatClickListener(ChatListAdapter entryAdapter, Object obj) {
        super(obj);
        owner = entryAdapter;
    }

    /**
     * Closes the shared menu, then opens a private chat from the clicked message's data.
     */
    public void onClick(View v) {
        ChatListAdapter.menu.dismiss();
        ChatMessage msg = (ChatMessage) tag;
        owner.chatManager.getChannelPanel().startPrivateChat(msg.getMessageData());
    }
}
