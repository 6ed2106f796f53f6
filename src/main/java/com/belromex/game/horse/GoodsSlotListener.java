/*
 * Passes the touch events of one goods slot button to its GoodsSlotGrid: a double click selects
 * that slot and opens the bag, while drag and click both run the grid's release handling with the
 * bound goods.
 */
package com.belromex.game.horse;

import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.GoodsListener;

class GoodsSlotListener extends GoodsListener {
	final GoodsSlotGrid grid;
	private final int slotIndex;

	GoodsSlotListener(GoodsSlotGrid grid, Goods g, int i) {
		super(g);
		this.grid = grid;
		slotIndex = i;
	}

	@Override
	public void onDoubleClick(short x, short y) {
		grid.setSelectedIndex(slotIndex);
		grid.openBag();
	}

	@Override
	public void onDrag(short x, short y) {
		grid.onRelease(goods, x, y);
	}

	@Override
	public void onClick(short x, short y) {
		grid.onRelease(goods, x, y);
	}
}
