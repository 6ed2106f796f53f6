/*
 * A chat list that accepts only messages whose channel type is non-zero. addMatching appends such
 * a message to the inherited items and returns true, and rejects channel type 0 with false.
 */
package com.belromex.game.chatting.adapter;

import com.belromex.game.chatting.ChatItem;
import com.belromex.game.chatting.MessageEntity;

public class RecentExpressionList extends ChatListAdapter {
    public RecentExpressionList(ChatItem item) {
        super(item, 50);
    }

    @Override
    public boolean addMatching(MessageEntity m) {
        if (m.getChannelType() != 0) {
            items.add(m);
            return true;
        } else {
            return false;
        }
    }
}
