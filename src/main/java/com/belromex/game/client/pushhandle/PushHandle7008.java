/*
 * Queues a story-trigger push on PushMessageDispatcher under key 7008 rather than acting on it
 * here. It also records in a static flag whether the controller was in game when the push arrived.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.StoryMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 触发剧情
 */
public class PushHandle7008 implements PushHandler {
	/**
	 * Public static state, overwritten on every push with controller.isInGame(), so a push
	 * received outside the game sets it back to false.
	 */
	public static boolean storyTriggered=false;
	private GameClientManager client = null;

	public PushHandle7008() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		StoryMessage msg = (StoryMessage) message;
		GameController controller = client.getGameContext();
		PushMessageDispatcher.getInstance().put(7008, message);
		storyTriggered=controller.isInGame();
		
		if (Logger.isDebugEnabled()) {
			StringBuffer buff = new StringBuffer();
			buff.append("Push7008 通知客户端触发剧情: ");
			buff.append(msg.getStory());
			buff.append(", 参数==");
			buff.append(msg.getArgs());
			GameController.getInstance().addRecentMessage(buff.toString());
			Logger.debug("unpakPush7008", buff.toString());
		}

	}

}
