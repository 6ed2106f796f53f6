/*
 * Touch listener holding a Goods reference in a public field; all three callbacks are empty, so it
 * reacts to no touch input itself.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.base.TouchListener;

public class GoodsListener implements TouchListener {
	public Goods goods;

	public GoodsListener(Goods goods) {
		this.goods = goods;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
	}
}
