/*
 * Touch handler set on the attachment slot widget; it only carries the attached Goods, which
 * onUpdate reads back through GoodsListener.goods when sending.
 */
package com.belromex.game.widgets.ui.mail;

import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.GoodsListener;

class MailGoodsSlot extends GoodsListener {
	final MailWindow window;
	MailGoodsSlot(MailWindow mailWindow,Goods goods) {
		super(goods);
		window = mailWindow;
	}

	@Override
	public void onClick(short x, short y) {		
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
	}
}
