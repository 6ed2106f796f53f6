/*
 * Applies the result of a consignment request to bagWindow2. The window is re-enabled first,
 * whatever the result. Only result 1 builds a GoodsEntry from auctionInfo and refreshes the
 * matching slot.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AuctionDetailResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.GoodsEntry;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.consignment.MySaleWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1802.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION :  寄售结果
 *
 ******************************************************************************/
public class PushHandle1802 implements PushHandler
{
	private GameClientManager gameClient = null;
	
	public PushHandle1802()
	{
		gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message) throws MessageProcessException
	{
		AuctionDetailResponse response = (AuctionDetailResponse)message;
		
		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext(); 
		
		MySaleWindow panel = scene.bagWindow2;
		
		// Because enabling comes before the result check, a failed result still unlocks the window
		// and leaves its slots as they were.
		panel.setDisabled(false);
		
		if(response.result == 1)
		{
			// A new GoodsEntry is made for each push and filled through copyFrom. Any result other
			// than 1, such as 0, skips both this and refreshSlot.
			GoodsEntry entry = new GoodsEntry();
			entry.copyFrom(response.auctionInfo);
			
			panel.refreshSlot(entry);
		}
		
		if(Logger.isDebugEnabled())
		{
	        String log = "Push1802 寄售结果: " + response.result;
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1802", log);
        }
	}
}
