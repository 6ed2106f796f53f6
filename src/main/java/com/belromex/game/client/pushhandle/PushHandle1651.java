/*
 * Passes a FeatherHoleResponse to WeaveDialog.instance.onWeaveReady while the controller is in
 * game. Outside the game the push is dropped with an error log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.FeatherHoleResponse;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.weave.WeaveDialog;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1651 implements PushHandler {
	private static final String TAG = PushHandle1651.class.getCanonicalName();
	
	@Override
	public void handle(AbstractMessage message) {
		FeatherHoleResponse response = (FeatherHoleResponse) message;
		
		final GameController gameContext = GameController.getInstance();
		
		if (Logger.isDebugEnabled()) {
			String log = "Push1651 放入的翅膀当前属性";
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1651", log);
		}
		
		// If the controller is not in game, the dialog is never reached, so no WeaveDialog state
		// changes for this push.
		if (gameContext.isInGame()) {
			WeaveDialog.instance.onWeaveReady(response);
		} else {
			Logger.error(TAG, "不在游戏中");
		}
	}
}
