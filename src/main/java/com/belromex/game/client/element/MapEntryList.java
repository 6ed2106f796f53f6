/*
 * Subclasses BattleLocation and turns its role into an ItemDescription on each copy. engineItems
 * starts null, and copyFrom does not change it.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.BattleLocation;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class MapEntryList extends BattleLocation {
    public ItemDescription itemInfo;

    public com.gartaro.engine.sprite.SpritePlayer engineItems[];

    public MapEntryList() {
        itemInfo = null;
        engineItems = null;
    }

    @Override
    public void copyFrom(BattleLocation battleLocation)
            throws MessageProcessException {
        super.copyFrom(battleLocation);
        // A new ItemDescription is made on every copy, even when role is null, so itemInfo is
        // never null after copyFrom. Without a role it holds only its constructor defaults.
        itemInfo = new ItemDescription();
        if (role != null) {
            itemInfo.copyFrom(role);
        }
    }
}
