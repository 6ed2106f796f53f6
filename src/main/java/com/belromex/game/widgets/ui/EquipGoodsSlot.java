/*
 * A goods listener for a ShopPanel slot. A double-click records pendingEdit and the goods' slot
 * index on the panel for later handling, and other callbacks do nothing.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.client.element.Goods;

class EquipGoodsSlot extends GoodsListener {
	EquipGoodsSlot(ShopPanel shopPanel, Goods goods) {
		super(goods);
		this.window=shopPanel;
	}
	final ShopPanel window;
	@Override
	public void onClick(short x, short y) {
		
	}
	@Override
	public void onDrag(short x, short y) {
		
	}

	@Override
	public void onDoubleClick(short x, short y) {
		this.window.pendingEdit = true;
        this.window.pendingEditIndex = this.goods.slotIndex;
	}
}
