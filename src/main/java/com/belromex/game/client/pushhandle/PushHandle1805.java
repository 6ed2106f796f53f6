/*
 * Fills bagWindow2 with the player's own consignment listings from an AuctionListResponse and then
 * re-enables the window. The push carries no page index, so the whole list arrives in one push and
 * is passed to fillList in one call.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AuctionListResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.consignment.MySaleWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1805.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION : 玩家的寄售品列表
 *
 ******************************************************************************/
public class PushHandle1805 implements PushHandler
{
	private GameClientManager gameClient = null;
	
	public PushHandle1805()
	{
		gameClient = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message)
	{
		AuctionListResponse response = (AuctionListResponse)message;
		
		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		
		MySaleWindow panel = scene.bagWindow2;

		panel.fillList(response.auctionInfos);
		// Enabling comes after fillList, so the window accepts input again only once the new list
		// is in place.
		panel.setDisabled(false);
		
		if(Logger.isDebugEnabled())
		{
			// size() is called here, so auctionInfos must not be null when debug logging is on.
			String log = "Push1805 玩家的寄售品列表: " + response.auctionInfos.size();
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1805", log);
		}
	}
}
