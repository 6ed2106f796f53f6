/*
 * Adds the message's mode as an effect on the actor with the message's player id, found with
 * getActorById and cast to Role. An unknown id skips the effect.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PlayerModeMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.role.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1117 implements PushHandler {

	private GameClientManager client = GameController.getInstance().packetHandler;

	@Override
	public void handle(AbstractMessage message) {
		PlayerModeMessage playerModeMessage = (PlayerModeMessage) message;
		GameController controller = GameController.getInstance();
		Role role = (Role) controller.gameScene.getActorById(playerModeMessage
				.getPlayerId());
		if (role != null) {
			role.addEffect(playerModeMessage.getMode());
		}
		// This runs even when no actor matched, so every mode push shows up in the recent
		// messages.
		if (Logger.isDebugEnabled()) {
			String error = "PushHandle1117";
			controller.addRecentMessage(error);
			Logger.debug("unpakPush1117", error + "playerId: "
					+ playerModeMessage.getPlayerId() + "  "
					+ playerModeMessage.getMode());
		}
	}

}
