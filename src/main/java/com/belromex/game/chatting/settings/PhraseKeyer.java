/*
 * Keys a phrase by its String hashCode widened to long, so equal texts always share a key; a
 * non-String entity fails the cast with ClassCastException.
 */
package com.belromex.game.chatting.settings;

import com.belromex.game.chatting.ItemIdProvider;

class PhraseKeyer implements ItemIdProvider {
    @Override
    public long getItemId(final Object entity) {
        return keyOf((String) entity);
    }

    public long keyOf(final String item) {
        return item.hashCode();
    }
}
