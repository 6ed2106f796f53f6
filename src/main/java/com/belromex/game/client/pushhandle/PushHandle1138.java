/*
 * Updates the effectStage of a role in the game scene from an NpcTypeIdPush. The role is looked up
 * by npcId and, when found, cast to Fighter2 and given the push's type; an id with no role changes
 * nothing. The lookup runs without an in-game check.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.NpcTypeIdPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.role.Fighter2;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 修改npc任务状态显示
 */
public class PushHandle1138 implements PushHandler {
	private GameClientManager gameClient;
	public PushHandle1138(){
		this.gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage msg) {
		NpcTypeIdPush npcTypeIdPush = (NpcTypeIdPush)msg;
		GameController gameContext = GameController.getInstance();
		GameScene gameScene = gameContext.gameScene;
		// The scene is read from the controller directly; getRoleById may return null for an id
		// not in the scene.
		Role role = gameScene.getRoleById(npcTypeIdPush.npcId);
		// Any role found is cast to Fighter2 before its effectStage is set, so the id is expected
		// to name a Fighter2.
		if(null != role){
			((Fighter2)role).effectStage = npcTypeIdPush.type;
		}
		if (Logger.isDebugEnabled()) {
			String message = "Push1138 NPC\u4efb\u52a1\u72b6\u6001\u53d8\u5316: " + npcTypeIdPush.type;
			gameContext.addRecentMessage(message);
			Logger.debug("unpakPush1138", message);
		}
	}
}
