/*
 * Delivers a FeatherHolePush to WeaveDialog.instance.onWeaveUpdate while the controller is in
 * game. Otherwise it only logs an error.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.FeatherHolePush;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.weave.WeaveDialog;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1653 implements PushHandler {
	private static final String TAG = PushHandle1653.class.getCanonicalName();
	
	@Override
	public void handle(AbstractMessage message) {
		FeatherHolePush response = (FeatherHolePush) message;
		
		final GameController gameContext = GameController.getInstance();
		
		// Logging comes before the in-game check, so even a dropped push leaves a debug trace.
		if (Logger.isDebugEnabled()) {
			String log = "Push1653 织补成功";
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1653", log);
		}
		
		if (gameContext.isInGame()) {
			WeaveDialog.instance.onWeaveUpdate(response);
		} else {
			Logger.error(TAG, "不在游戏中");
		}
	}
}
