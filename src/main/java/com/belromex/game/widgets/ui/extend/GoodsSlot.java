/*
 * A GoodsListener carrying its goods and its window, which is the type ExtendDialog.paint casts a
 * slot's listener to. Its own touch callbacks are empty.
 */
package com.belromex.game.widgets.ui.extend;

import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.GoodsListener;

class GoodsSlot extends GoodsListener {
	final EmbedEquipWindow window;

	GoodsSlot(EmbedEquipWindow window, Goods goods) {
		super(goods);
		this.window = window;
	}

	public void onClick(short x, short y) {
	}

	public void onDrag(short x, short y) {
	}

	public void onDoubleClick(short x, short y) {
	}
}
