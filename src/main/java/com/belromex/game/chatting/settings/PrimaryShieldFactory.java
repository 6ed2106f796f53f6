/*
 * Turns a RelationPlayer into a new ChatRole on every call; any other entity type fails the cast
 * with ClassCastException.
 */
package com.belromex.game.chatting.settings;

import com.gartaro.game.message.RelationPlayer;
import com.belromex.game.chatting.ChatRole;
import com.belromex.game.chatting.ItemMapper;

class PrimaryShieldFactory implements ItemMapper {
    @Override
    public Object mapItem(final Object entity) {
        return wrap(entity);
    }

    public ChatRole wrap(final Object item) {
        RelationPlayer record = (RelationPlayer) item;
        return new ChatRole(record);
    }
}
