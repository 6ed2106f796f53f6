/*
 * Hands the backpack and worn equipment lists from a WashabilityEquipmentsRsp to the equipment
 * background window's setStateMaps. There is no in-game check, so the current scene must exist
 * when this reply arrives. Debug mode adds a fixed trace line.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.WashabilityEquipmentsRsp;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 可镶嵌装备列表
 */
public class PushHandle1620 implements PushHandler {
	
	private GameClientManager gameContext = null;
	
	public PushHandle1620() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		WashabilityEquipmentsRsp m = (WashabilityEquipmentsRsp)message;
		
		GameScene scene = gameContext.getCurrentScene();
		GameController ctx = gameContext.getGameContext();
		
		scene.equipmentBgWindow.setStateMaps(m.backpackEquipments,  m.bodyEquipments);
		
		if( Logger.isDebugEnabled() ) {
			String text = "Push1620 可镶嵌装备列表: " ;
			ctx.addRecentMessage(text);
			Logger.debug("unpakPush1621",text);
		}
	}

}
