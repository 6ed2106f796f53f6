/*
 * Listener for the attachment goods button made by MailDetailView.loadSprite, which passes null
 * Goods up to GoodsListener. Its click, drag and double-click handlers are all empty.
 */
package com.belromex.game.widgets.ui.mail;

import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.GoodsListener;

class MailGoodsListener extends GoodsListener {

	final MailDetailView owner;

	MailGoodsListener(MailDetailView v, Goods goods) {
		super(goods);
		this.owner = v;
	}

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
