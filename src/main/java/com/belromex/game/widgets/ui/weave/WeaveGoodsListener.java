/*
 * Goods listener that createGoodsButton attaches to wing and material buttons; the dialog compares
 * its goods id to decide whether a button can be reused, and all three touch callbacks do nothing.
 */
package com.belromex.game.widgets.ui.weave;

import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.GoodsListener;

class WeaveGoodsListener extends GoodsListener {

	final WeaveDialog dialog;

	WeaveGoodsListener(WeaveDialog dialog, Goods goods) {
		super(goods);
		this.dialog = dialog;
	}

	@Override
	public void onClick(short mouseX, short mouseY) {
	}

	@Override
	public void onDrag(short mouseX, short mouseY) {
	}

	@Override
	public void onDoubleClick(short mouseX, short mouseY) {

	}

}
