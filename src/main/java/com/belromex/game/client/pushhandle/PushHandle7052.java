/*
 * Collects pushed achievement messages into a static list. Each incoming message is copied into a
 * new AchievementMessage through copyFrom and appended.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AchievementMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家成就消息
 */
public class PushHandle7052 implements PushHandler {

	/**
	 * Public static raw list that grows by one entry per push and is cleared by the 7051 handler,
	 * so it holds the achievements received since the last summary.
	 */
	public static List achievements = new ArrayList();
	private GameClientManager client = null;

	public PushHandle7052() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException {
		AchievementMessage msg = (AchievementMessage) message;
		AchievementMessage obj = new AchievementMessage();
		obj.copyFrom(msg);
		achievements.add(obj);

		if (Logger.isDebugEnabled()) {
			StringBuffer buff = new StringBuffer();
			buff.append("Push7052 玩家获得新成就 ");
			GameController.getInstance().addRecentMessage(buff.toString());
			Logger.debug("unpakPush7052", buff.toString());
		}

	}

}
