/*
 * Handler for the private-chat item in the long-press menu. It closes the shared popup and hands
 * the tagged message's message data to the channel panel's handlePacket.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;

import com.belromex.game.chatting.MessageEntity;
import com.belromex.game.chatting.ClickViewHolder;

class PrivateChatClickListener extends ClickViewHolder {
    final ChatListAdapter owner;

    PrivateChatClickListener(ChatListAdapter entryAdapter, Object tag) {
        super(tag);
        owner = entryAdapter;
    }

    public void onClick(View v) {
        ChatListAdapter.menu.dismiss();
        MessageEntity msg = (MessageEntity) tag;
        owner.chatManager.getChannelPanel().handlePacket(msg.getMessageData());
    }
}
