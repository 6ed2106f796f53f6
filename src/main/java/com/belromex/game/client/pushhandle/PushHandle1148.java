/*
 * Passes a PrayPush unchanged to PushMessageDispatcher under key 1148. Its prayType is read only
 * for the debug trace.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PrayPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1148  implements PushHandler {
	private GameClientManager gameClient = null;

	public PushHandle1148() {

		gameClient = GameController.getInstance().packetHandler;

	}

	@Override
	public void handle(AbstractMessage msg) {
		// The cast is only needed to read prayType for the trace.
		PrayPush prayPush = (PrayPush) msg;
		gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		// 送到界面进一步处理
		
		PushMessageDispatcher.getInstance().put(1148, msg);
		
		
		if (Logger.isDebugEnabled()) {
			// The trace records the push's prayType value.
			String message = "Push1048 \u5f53\u524d\u53cc\u500d\u72b6\u6001 :" + prayPush.prayType ;
			gameContext.addRecentMessage(message);
			Logger.debug("unpakPush1148", message);
		}
	}
}
