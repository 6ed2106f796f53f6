package com.belromex.game.widgets.ui.extend;

import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.GoodsListener;

class GoodsSlot extends GoodsListener {
	final EmbedEquipWindow window;

	GoodsSlot(EmbedEquipWindow paramEmbedEquipWindow, Goods paramGoods) {
		super(paramGoods);
		this.window = paramEmbedEquipWindow;
	}

	public void onClick(short paramShort1, short paramShort2) {
	}

	public void onDrag(short paramShort1, short paramShort2) {
	}

	public void onDoubleClick(short paramShort1, short paramShort2) {
	}
}
