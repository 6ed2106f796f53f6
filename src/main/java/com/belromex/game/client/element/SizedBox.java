/*
 * Adds two totals to WalletMessage2: getWidth adds gold and bound gold, and getHeight adds gold
 * ingots and bound gold ingots.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.WalletMessage2;

public class SizedBox extends WalletMessage2 {
    public SizedBox() {
    }

    public int getWidth() {
        return getGold() + getBindGold();
    }

    public int getHeight() {
        return getGoldIngot() + getBindGoldIngot();
    }
}
