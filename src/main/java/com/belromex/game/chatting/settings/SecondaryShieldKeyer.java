/*
 * Keys a ChatRole by getId, so lookups by id work on shieldList; a non-ChatRole entity fails the
 * cast.
 */
package com.belromex.game.chatting.settings;

import com.belromex.game.chatting.ChatRole;
import com.belromex.game.chatting.ItemIdProvider;

class SecondaryShieldKeyer implements ItemIdProvider {
    @Override
    public long getItemId(final Object entity) {
        return keyOf((ChatRole) entity);
    }

    public long keyOf(final ChatRole item) {
        return item.getId();
    }
}
