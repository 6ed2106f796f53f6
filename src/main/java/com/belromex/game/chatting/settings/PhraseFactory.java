/*
 * Maps a phrase entity to its display value by calling toString; a null entity throws
 * NullPointerException.
 */
package com.belromex.game.chatting.settings;

import com.belromex.game.chatting.ItemMapper;

class PhraseFactory implements ItemMapper {
    @Override
    public Object mapItem(final Object entity) {
        return toText(entity);
    }

    public String toText(final Object item) {
        return item.toString();
    }
}
