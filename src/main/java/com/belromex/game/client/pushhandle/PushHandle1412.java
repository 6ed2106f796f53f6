/*
 * Sets the name shown by the existing TeamMemberPanel to the pushed team name and redraws the team
 * window.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TeamNameMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1412 implements PushHandler {

	private GameClientManager context = null;

	public PushHandle1412() {
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		TeamNameMessage resp = (TeamNameMessage) msgbase;
		GameScene sceneState = context.getCurrentScene();
		GameController gameContext = context.getGameContext();
		// The panel's notice field is written directly, so this push needs a TeamMemberPanel to
		// exist already.
		sceneState.effectManager.notice=resp.teamName;
		sceneState.teamWindow.update2();
		if (Logger.isDebugEnabled()) {
			String message = "Push1412  客户端通知队伍成员队伍名字变更：";
			gameContext.addRecentMessage(message);
			Logger.log("unpakPush1412 ", message);
		}
	}
}
