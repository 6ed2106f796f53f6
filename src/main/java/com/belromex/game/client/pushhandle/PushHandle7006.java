/*
 * Handles a push carrying mission information for one NPC. The NPC actor is looked up by the
 * message's npcId and passed with the message to MissionManager2.onMissionUpdate. The manager's
 * needsRefresh flag is then set, as the 7004 handler also does on completion.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MissionTargetMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.role.Fighter2;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * NPC管理的任务信息
 */
public class PushHandle7006 implements PushHandler {

	private GameClientManager client = null;

	public PushHandle7006() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException {
		MissionTargetMessage msg = (MissionTargetMessage) message;
		// The actor is cast to Fighter2 and handed to the manager without a null check.
		Fighter2 npc = (Fighter2) GameController.getInstance().getActor(msg.npc.npcId);
		MissionManager2.getInstance().onMissionUpdate(npc, msg);
		MissionManager2.getInstance().needsRefresh = true;

		if (Logger.isDebugEnabled()) {
			StringBuffer buff = new StringBuffer();
			buff.append("Push7006 NPC管理的任务信息: ");
			buff.append(msg.npc.npcId);
			buff.append(", 状态==");
			buff.append((int) msg.type);
			GameController.getInstance().addRecentMessage(buff.toString());
			Logger.debug("unpakPush7006", buff.toString());
		}
	}

}
