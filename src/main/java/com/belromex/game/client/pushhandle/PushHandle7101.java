/*
 * Queues a pushed item reward on PushMessageDispatcher under key 7101 without touching the scene.
 * When debug logging is on, the handler also logs the reward's coins value.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PropRewardMessage2;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 道具奖励
 */
public class PushHandle7101 implements PushHandler {

	private GameClientManager client = null;

	public PushHandle7101() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		PropRewardMessage2 msg = (PropRewardMessage2) message;
		client.getCurrentScene();
		GameController controller = client.getGameContext();
		// The key matches the handler's message number, the same scheme the 7008, 7009 and 7111
		// handlers use.
		PushMessageDispatcher.getInstance().put(7101, message);

		if (Logger.isDebugEnabled()) {
			StringBuffer buff = new StringBuffer();
			buff.append("Push7101 有礼包等待接收: ");
			buff.append(msg.coins);
			controller.addRecentMessage(buff.toString());
			Logger.debug("unpakPush7101", buff.toString());
		}

	}

}
