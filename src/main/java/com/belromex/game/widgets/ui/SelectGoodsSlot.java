/*
 * A goods listener tied to a ShopPanel. A double-click writes pendingSlotClick and the goods' slot
 * index onto the scene's attPageBgWindow, reached through the panel, rather than onto the panel
 * itself.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.client.element.Goods;

class SelectGoodsSlot extends GoodsListener {

	SelectGoodsSlot(ShopPanel shopPanel, Goods goods) {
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
		window.scene.attPageBgWindow.pendingSlotClick = true;
        window.scene.attPageBgWindow.clickedSlot = goods.slotIndex;
	}
}
