/*
 * Handles the broken-equipment repair reply. The response's index selects a slot in the attribute
 * page window, and that slot's Goods is set on the equip modify window. Only valueBottom is
 * filled, with the gold ingot cost.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.IndexGoldPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.EquipModifyWindow;
import com.belromex.game.widgets.ui.GoodsListener;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/*******************************************************************************
 * 
 * FILE NAME   : PushHandle1636.java
 * PACKAGE     : com.belromex.game.client.pushhandle
 * DESCRIPTION :  返回破碎修理信息
 *
 ******************************************************************************/
public class PushHandle1636 implements PushHandler
{
	private GameClientManager gameClient = null;
	
	public PushHandle1636()
	{
		gameClient = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message)
	{
		IndexGoldPush response = (IndexGoldPush)message;

		GameScene scene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		
		// The slot index must be in range, and the slot's touch listener must be a GoodsListener,
		// or this throws a runtime exception.
		Goods goods = ((GoodsListener)scene.attPageBgWindow.slots[response.index].widget.getTouchListener()).goods;
		EquipModifyWindow modifyWindow = scene.equipModifyWindow;
		
		modifyWindow.setGoods(goods);
		// valueTop is not touched here, so it keeps whatever an earlier push wrote into it, such
		// as the common cost set by PushHandle1634.
		modifyWindow.valueBottom = response.getGoldIngotCost();
		
		if(Logger.isDebugEnabled())
		{
			String log = "Push1636 返回破碎修理信息: ";
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1636", log);
		}
	}
}
