/*
 * Forwards the commodity price push unchanged to the chatting manager's updateLimits.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.CommodityPricesPush;
import com.belromex.game.chatting.ChattingManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1008 implements PushHandler {
	
	@Override
	public void handle(AbstractMessage message){
		CommodityPricesPush pack = (CommodityPricesPush)message;
		ChattingManager.getInstance().updateLimits(pack);
	}

}
