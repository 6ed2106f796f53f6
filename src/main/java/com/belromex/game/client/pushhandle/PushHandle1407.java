/*
 * Copies two team settings from a push into the existing TeamMemberPanel as booleans and redraws
 * the team window.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TeamInviteMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1407 implements PushHandler {

	private GameClientManager context = null;

	public PushHandle1407() {
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		TeamInviteMessage resp = (TeamInviteMessage) msgbase;
		GameScene sceneState = context.getCurrentScene();
		GameController gameContext = context.getGameContext();
		// This needs a TeamMemberPanel in the scene. Any nonzero value counts as true:
		// inviteToTeam 2 with rejectTeam 0 sets enabled to true and pending to false.
		sceneState.effectManager.enabled = resp.inviteToTeam!=0;
		sceneState.effectManager.pending= resp.rejectTeam!=0;
		sceneState.teamWindow.update2();
		if (Logger.isDebugEnabled()) {
			String message = "Push1407 队伍信息通知："+resp.inviteToTeam+"    "+resp.rejectTeam;
			gameContext.addRecentMessage(message);
			Logger.log("unpakPush1407", message);
		}
	}
}
