/*
 * ShopCommodity with an attached Goods and a price list, both null until assigned.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.ShopCommodity;

import java.util.List;

public class ShopItemInfo extends ShopCommodity {
	public Goods goods2 = null;
	public List priceList = null;

	public ShopItemInfo() {
	}
}
