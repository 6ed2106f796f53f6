/*
 * Click handler for a menu item in the long-press menu built by ChatListAdapter. It closes the
 * shared static popup, hands the tagged message to the channel panel's sendChatMessage, then shows
 * a confirmation toast.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;

import com.belromex.game.chatting.MessageEntity;
import com.belromex.game.chatting.ClickViewHolder;

class AddBuddyMenuClickListener extends ClickViewHolder {
    final ChatListAdapter owner;

    AddBuddyMenuClickListener(ChatListAdapter entryAdapter, Object tag) {
        super(tag);
        owner = entryAdapter;
    }

    public void onClick(View v) {
        ChatListAdapter.menu.dismiss();
        // The tag is the MessageEntity that onItemLongClick passed in when it built this item.
        MessageEntity msg = (MessageEntity) tag;
        owner.chatManager.getChannelPanel().sendChatMessage(msg);
        owner.chatManager.getChatDialog().showToast("好友申请已经发出，请等待对方确认。");
    }
}
