/*
 * A touch listener for a GoodsShopPanel whose three callbacks do nothing; the stored panel is
 * never read by it.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class OptionNoopListener implements TouchListener {

	OptionNoopListener(GoodsShopPanel goodsShopPanel) {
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
		
	}
}
