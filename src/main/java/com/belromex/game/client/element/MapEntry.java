/*
 * BattleRoom subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.BattleRoom;

public class MapEntry extends BattleRoom {
    public MapEntry() {
    }
}
