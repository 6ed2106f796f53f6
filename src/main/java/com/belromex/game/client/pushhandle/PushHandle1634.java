/*
 * Handles a repair-cost reply for one equipment slot. The response's index picks a slot in the
 * attribute page window, and the Goods behind that slot's touch listener is set on the equip
 * modify window. The common cost from the response goes into valueTop and the perfect cost into
 * valueBottom.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.CostResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.EquipModifyWindow;
import com.belromex.game.widgets.ui.GoodsListener;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1634.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION : 返回修理信息
 *
 ******************************************************************************/
public class PushHandle1634 implements PushHandler
{
	private GameClientManager gameClient = null;
	
	public PushHandle1634()
	{
		gameClient = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message)
	{
		CostResponse response = (CostResponse)message;

		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		
		// response.index must be a valid index into slots, and the slot widget's touch listener
		// must be a GoodsListener. Otherwise this line throws before the modify window changes.
		Goods goods = ((GoodsListener)scene.attPageBgWindow.slots[response.index].widget.getTouchListener()).goods;
		EquipModifyWindow modifyWindow = scene.equipModifyWindow;
		
		modifyWindow.setGoods(goods);
		// Both values are written after setGoods, so they sit beside the goods that was just set.
		modifyWindow.valueTop = response.getCommonCost();
		modifyWindow.valueBottom = response.getPerfectCost();
		
		if(Logger.isDebugEnabled())
		{
			String log = "Push1634 返回修理信息: ";
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1634", log);
		}
	}
}
