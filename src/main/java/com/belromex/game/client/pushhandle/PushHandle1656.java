/*
 * Hands a SpinnerPush to WeaveDialog.instance.onWeaveDone while the controller is in game. Outside
 * the game it only logs an error.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.SpinnerPush;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.weave.WeaveDialog;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1656 implements PushHandler {
	private static final String TAG = PushHandle1656.class.getCanonicalName();
	
	@Override
	public void handle(AbstractMessage message) {
		SpinnerPush response = (SpinnerPush) message;
		
		final GameController gameContext = GameController.getInstance();
		
		if (Logger.isDebugEnabled()) {
			String log = "Push1656 编织者变化";
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1656", log);
		}
		
		// The controller is read fresh on every call, not kept in a field, so the in-game check
		// uses the singleton's current state.
		if (gameContext.isInGame()) {
			WeaveDialog.instance.onWeaveDone(response);
		} else {
			Logger.error(TAG, "不在游戏中");
		}
	}
}
