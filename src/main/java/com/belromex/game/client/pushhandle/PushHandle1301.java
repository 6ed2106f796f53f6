/*
 * Stores the push unchanged in PushMessageDispatcher under key 1301, in the same way as
 * PushHandle1203, so other code can consume it from there. The message is never read here, and
 * debug mode logs a fixed label.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1301 implements PushHandler {
	private GameClientManager client = null;

	public PushHandle1301() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage data) {
		
		GameController controller = client.getGameContext();
		PushMessageDispatcher.getInstance().put(1301, data);
		if (Logger.isDebugEnabled()) {
			String s = "Push1301[背包中格子列表]放入MSG CACHE";
			controller.addRecentMessage(s);
			Logger.debug("unpakPush1301", s);
		}
	}

}
