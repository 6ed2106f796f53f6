/*
 * Looks up the NPC named by a mission push in the current scene and stores the push's type as its
 * effect stage; an id with no role in the scene is ignored.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MissionPush;
import com.belromex.game.GameController;
import com.belromex.game.role.Fighter2;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1110 implements PushHandler {

	@Override
	public void handle(AbstractMessage message) {
		MissionPush missionPush = (MissionPush) message;
		GameController controller = GameController.getInstance();
		Fighter2 npc = (Fighter2) controller.gameScene.getRoleById(missionPush.npcId);
		if (npc != null) {
			npc.effectStage = missionPush.type;
		}
	}

}
