/*
 * Passes a TemporaryPropsPush unchanged to PushMessageDispatcher under key 1146. The push is not
 * read here beyond the size of its temporaryProps list, which goes into the debug trace.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TemporaryPropsPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1146 implements PushHandler {
	private GameClientManager gameClient = null;
	public PushHandle1146() {
		gameClient = GameController.getInstance().packetHandler;
	}
	@Override
	public void handle(AbstractMessage msg) {
		// The cast is only needed to read temporaryProps for the trace.
		TemporaryPropsPush temporaryPropsPush = (TemporaryPropsPush) msg;
		gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();
		// 送到界面进一步处理

		PushMessageDispatcher.getInstance().put(1146, msg);
		
		if(Logger.isDebugEnabled()){
			// The trace records how many temporary props entries the push holds.
			String message = "Push1146  \u5269\u4f59\u65f6\u95f4" + temporaryPropsPush.temporaryProps.size();
			gameContext.addRecentMessage(message);
			Logger.debug("unpakPush1013", message);
		}
	}
}
