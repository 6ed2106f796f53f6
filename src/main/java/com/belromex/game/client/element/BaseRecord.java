/*
 * BattleResult subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.BattleResult;

public class BaseRecord extends BattleResult {
    public BaseRecord() {
    }
}
