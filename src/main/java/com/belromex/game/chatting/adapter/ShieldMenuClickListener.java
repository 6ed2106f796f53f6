/*
 * Handler for the menu item that onItemLongClick adds only for senders absent from the panel's
 * broadcast list. It closes the shared popup and passes the tagged message to the channel panel's
 * sendPrivateMessage.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;

import com.belromex.game.chatting.MessageEntity;
import com.belromex.game.chatting.ClickViewHolder;

class ShieldMenuClickListener extends ClickViewHolder {
    final ChatListAdapter owner;

    ShieldMenuClickListener(ChatListAdapter entryAdapter, Object tag) {
        super(tag);
        owner = entryAdapter;
    }

    public void onClick(View v) {
        ChatListAdapter.menu.dismiss();
        MessageEntity msg = (MessageEntity) tag;
        owner.chatManager.getChannelPanel().sendPrivateMessage(msg);
    }
}
