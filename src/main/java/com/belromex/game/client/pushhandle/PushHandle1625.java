/*
 * Updates one equipment hole after a change. The hole in the EquipmentMessage is copied into a new
 * ActionMessage and placed with setSlotItem, then the equipment itself goes to registerSkillState.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.EquipmentMessage;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ActionMessage;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * 孔位修改回应
 */
public class PushHandle1625 implements PushHandler {
	
	private GameClientManager gameContext = null;
	
	public PushHandle1625() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException {
		EquipmentMessage m = (EquipmentMessage)message;
		
		// No in-game check is made, so the current scene and its equipment window must be loaded
		// when this reply arrives.
		GameScene scene = gameContext.getCurrentScene();
		GameController ctx = gameContext.getGameContext();
		
		ActionMessage am = new ActionMessage();
		am.copyFrom(m.equipHole);
		scene.equipmentBgWindow.setSlotItem(am);
		
		//更新镶嵌的装备信息
		scene.equipmentBgWindow.registerSkillState(m.getEquipment());
		
		// The debug trace reports the id of the changed hole.
		if( Logger.isDebugEnabled() ) {
			String text = "Push1625 孔位修改后的状态: " + m.equipHole.id;
			ctx.addRecentMessage(text);
			Logger.debug("unpakPush1625",text);
		}
	}

}
