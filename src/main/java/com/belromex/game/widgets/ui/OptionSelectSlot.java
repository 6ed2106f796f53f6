/*
 * A goods listener for a GoodsShopPanel slot. A double-click sets pendingUse and records the
 * goods' slot index in useSlotIndex, and other callbacks do nothing.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.client.element.Goods;

class OptionSelectSlot extends GoodsListener {

	OptionSelectSlot(GoodsShopPanel goodsShopPanel, Goods goods) {
		super(goods);
		this.window=goodsShopPanel;
	}
	final GoodsShopPanel window;

	@Override
	public void onClick(short x, short y) {
		
	}

	@Override
	public void onDrag(short x, short y) {
		
	}

	@Override
	public void onDoubleClick(short x, short y) {
		window.pendingUse = true;
		window.useSlotIndex = goods.slotIndex;
	}
}
