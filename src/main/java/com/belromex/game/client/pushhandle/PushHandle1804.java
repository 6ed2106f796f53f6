/*
 * Caches the consignment filter options sent by the server in bagWindow. For each of five filters,
 * the value list goes into cachedItems and its description list into cachedNames, under the same
 * string key. A repeated push writes the same keys again.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AuctionTypeListResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.consignment.ConsignmentWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1804.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION :  服务器返回寄售过滤类型
 *
 ******************************************************************************/
public class PushHandle1804 implements PushHandler
{
	private GameClientManager gameClient = null;
	
	public PushHandle1804()
	{
		gameClient = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message)
	{
		AuctionTypeListResponse response = (AuctionTypeListResponse)message;
		
		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		
		ConsignmentWindow panel = scene.bagWindow;
		
		// keys are the filter labels' resource ids as strings
		panel.cachedItems.put("2131363989", response.auctionSubTypes);
		panel.cachedItems.put("2131363984", response.professions);
		panel.cachedItems.put("2131363985", response.levels);
		panel.cachedItems.put("2131363986", response.qualitys);
		panel.cachedItems.put("2131363987", response.currencys);
		
		// Each key here repeats the cachedItems key of the same filter; for example, professions
		// and professionDescs are both stored under "2131363984". Changing one key without the
		// other separates a filter's values from their labels.
		panel.cachedNames.put("2131363989", response.auctionSubTypeDescs);
		panel.cachedNames.put("2131363984", response.professionDescs);
		panel.cachedNames.put("2131363985", response.levelDescs);
		panel.cachedNames.put("2131363986", response.qualityDescs);
		panel.cachedNames.put("2131363987", response.CurrencyDescs);
		
		if(Logger.isDebugEnabled())
		{
			String log = "Push1804 服务器返回寄售过滤类型";
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1804", log);
		}
	}
}
