/*
 * Fills the equipment upgrade window from an EquipInheritResponse. The materials and gold ingot
 * amount are set first, then the backpack and worn equipment lists.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.EquipInheritResponse;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.ArrayList;

/**
 * 继承装备所需材料
 */
public class PushHandle1631 implements PushHandler {
	
	private GameClientManager gameContext = null;
	
	public PushHandle1631() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		EquipInheritResponse m = (EquipInheritResponse)message;
		
		GameScene scene = gameContext.getCurrentScene();
		GameController ctx = gameContext.getGameContext();

		// A null materials list is replaced by an empty ArrayList, so setMaterials always receives
		// a list; the equipment lists are passed on as they are.
		scene.equipUpgradeWindow.setMaterials(m.equipInheritMaterials != null ? m.equipInheritMaterials:new ArrayList(), m.goldIngot);
		scene.equipUpgradeWindow.setEquipments(m.backpackMBEquipments, m.bodyMBEquipments);
		
		if( Logger.isDebugEnabled() ) {
			// The same null check makes the debug count 0 when no materials were sent.
			String text = "Push1631 继承装备所需材料: " + (m.equipInheritMaterials != null ? m.equipInheritMaterials.size() : 0);
			ctx.addRecentMessage(text);
			Logger.debug("unpakPush1631",text);
		}
	}

}
