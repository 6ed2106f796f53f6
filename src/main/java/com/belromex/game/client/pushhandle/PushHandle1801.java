/*
 * Loads one page of consignment listings into bagWindow. The page index and hasMorePage are stored
 * on the window before the list changes. Page 1 starts the list over, while later pages add to it,
 * and the window is re-enabled at the end.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AuctionPageResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.consignment.ConsignmentWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1801.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION : 寄售品列表
 *
 ******************************************************************************/
public class PushHandle1801 implements PushHandler
{
	private GameClientManager gameClient = null;
	
	public PushHandle1801()
	{
		gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message)
	{
		AuctionPageResponse response = (AuctionPageResponse)message;
		
		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		
		ConsignmentWindow panel = scene.bagWindow;
		
		// The cast to byte keeps only the low 8 bits, so page 200 is stored as -56 and page 256 as
		// 0.
		panel.filterValues[7] = (byte)response.pageIndex;
		panel.sortMode = response.hasMorePage;

		// Page 1 clears the old list. Later pages keep it, shrink dropdownList.visibleRowCount by one and
		// hide the dropdown before new items go in.
		if(response.pageIndex == 1)
		{
			panel.resetList();
		}
		else
		{
            panel.dropdownList.visibleRowCount--;
            panel.dropdownList.setVisible(false);
		}

        // Items are added after the reset or hide step, so on page 1 the list holds only that
        // page's items.
        panel.addItems(response.auctionInfos);
        // The window is re-enabled for every page, whether or not hasMorePage says more pages
        // follow.
        panel.setDisabled(false);
        
        if(Logger.isDebugEnabled())
        {
	        String log = "Push1801 寄售品列表: " + response.auctionInfos.size() + "hasMorePage" + response.hasMorePage;
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1801", log);
        }
	}
}
