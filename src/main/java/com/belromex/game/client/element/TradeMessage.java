/*
 * Gift message with an extra Goods reference, goods5, that the constructor sets to null.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.Gift;

public class TradeMessage extends Gift {
	public Goods goods5;

	public TradeMessage() {
		goods5 = null;
	}
}
