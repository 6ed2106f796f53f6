/*
 * Applies a successful consignment operation. With opType 5, the listing with auctionId is removed
 * from bagWindow; any other opType sets the state of that listing's slot in bagWindow2. A result
 * other than 1 changes nothing and only logs.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AuctionOpResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1803.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION :  操作结果
 *
 ******************************************************************************/
public class PushHandle1803 implements PushHandler
{
	private GameClientManager gameClient = null;
	
	public PushHandle1803()
	{
		gameClient = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message)
	{
		AuctionOpResponse response = (AuctionOpResponse)message;
		
		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext(); 
		
		if(response.result == 1)
		{
			// Both calls also receive opType, so removeItemById is only ever called with 5.
			if(response.opType == 5)
				scene.bagWindow.removeItemById(response.auctionId, response.opType);
			else
				scene.bagWindow2.setSlotState(response.auctionId, response.opType);
		}
		
		if(Logger.isDebugEnabled())
		{
			String log = "Push1803 操作: " + response.opType + ", 结果：" + response.result;
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1803", log);
		}
	}
}
