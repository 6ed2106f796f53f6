/*
 * PlayerNumber subclass with no additions. BagMessage fills its itemList with these.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.PlayerNumber;

public class ItemMessageBase extends PlayerNumber {
	public ItemMessageBase() {
		super();
	}
}
