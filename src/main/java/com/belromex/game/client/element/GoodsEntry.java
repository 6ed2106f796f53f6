/*
 * Subclasses AuctionInfo and, on each copy, builds a new Goods in goods3 from the inherited goods
 * field, so its wrapped description text is ready.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.AuctionInfo;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class GoodsEntry extends AuctionInfo {
	public Goods goods3 = null;

	@Override
	public void copyFrom(AuctionInfo auctionInfo) throws MessageProcessException {
		super.copyFrom(auctionInfo);
		
		this.goods3 = new Goods();
		this.goods3.copyFrom(this.goods);
	}
}
