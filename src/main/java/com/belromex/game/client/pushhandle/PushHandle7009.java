/*
 * Forwards a push asking the client to open a dialog with a given NPC. The message is queued on
 * PushMessageDispatcher under key 7009, and the NPC id is read only for the debug log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.NpcIdMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 通知客户端，打开与指定NPC的对话框。
 */
public class PushHandle7009 implements PushHandler {
	private GameClientManager client = null;

	public PushHandle7009() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		NpcIdMessage msg = (NpcIdMessage) message;
		client.getGameContext();
		// The handler does nothing else with the message, so any dialog work follows from this
		// queued entry.
		PushMessageDispatcher.getInstance().put(7009, message);
		if (Logger.isDebugEnabled()) {
			StringBuffer buff = new StringBuffer();
			buff.append("Push7009 通知客户端，打开与指定NPC的对话框。: ");
			buff.append(msg.getNpcId());
			GameController.getInstance().addRecentMessage(buff.toString());
			Logger.debug("unpakPush7009", buff.toString());
		}

	}

}
