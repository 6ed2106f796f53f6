/*
 * Opens the item selection window with the equipment lists from a StrengthenEquipmentsRsp:
 * backpack and worn equipment are filled in, then the window is shown.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.StrengthenEquipmentsRsp;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.ItemSelectWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 强化列表返回
 */
public class PushHandle1600 implements PushHandler {
	
	private GameClientManager gameContext = null;
	
	public PushHandle1600() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		StrengthenEquipmentsRsp m = (StrengthenEquipmentsRsp)message;
		
		// No in-game check is made here, so the current scene and its inheritWindow must exist
		// when this reply arrives.
		GameScene scene = gameContext.getCurrentScene();
		GameController ctx = gameContext.getGameContext();
		
		ItemSelectWindow inheritView = scene.inheritWindow;
		inheritView.fillLists(m.getBackpackEquipments(),  m.getBodyEquipments());
		inheritView.show();
		
		if( Logger.isDebugEnabled() ) {
			String text = "Push1600 返回强化列表:" ;
			ctx.addRecentMessage(text);
			Logger.debug("unpakPush1600",text);
		}
	}

}
