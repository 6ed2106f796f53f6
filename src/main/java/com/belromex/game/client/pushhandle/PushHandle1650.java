/*
 * Forwards a SpinnerFoldersPush to the WeaveDialog singleton's setWeaveInfo, but only while the
 * controller reports being in game. Otherwise it logs an error and drops the push.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.SpinnerFoldersPush;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.weave.WeaveDialog;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1650 implements PushHandler {
	private static final String TAG = PushHandle1650.class.getCanonicalName();
	
	@Override
	public void handle(AbstractMessage message) {
		SpinnerFoldersPush response = (SpinnerFoldersPush) message;
		
		final GameController gameContext = GameController.getInstance();
		
		// The debug line is written before the in-game check, so it is recorded even for a push
		// that is dropped.
		if (Logger.isDebugEnabled()) {
			String log = "Push1650 进入编织界面:";
			gameContext.addRecentMessage(log);
			Logger.debug("unpakPush1650", log);
		}
		
		if (gameContext.isInGame()) {
			WeaveDialog.instance.setWeaveInfo(response);
		} else {
			Logger.error(TAG, "不在游戏中");
		}
	}
}
