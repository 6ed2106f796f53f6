/*
 * Marks a player's role as disappeared when a create-player message arrives with mode 1. If no
 * role has that id, a debug line is written and the handler returns before the recent-message log.
 * Any other mode changes no state and only reaches the debug log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.CreatePlayerMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1115 implements PushHandler {

	private GameClientManager client = GameController.getInstance().packetHandler;

	@Override
	public void handle(AbstractMessage message) {
		CreatePlayerMessage createPlayerMessage = (CreatePlayerMessage) message;
		GameController controller = GameController.getInstance();

		// Mode 1 is the only mode acted on; the found role is cast to PlayerRole.
		if (createPlayerMessage.mode == 1) {
			Role role = controller.gameScene.getRoleById(createPlayerMessage
					.getPlayerId());
			if (role != null) {
				((PlayerRole) role).setDisappeared(true);
			} else {
				Logger.debug("PushHandle1115 set", "暂离方式 擂台 玩家："
						+ createPlayerMessage.getPlayerId() + " 不存在！！！");
				return;
			}
		}

		if (Logger.isDebugEnabled()) {
			String error = "PushHandle1115";
			controller.addRecentMessage(error);
			Logger.debug("unpakPush1115", error + ", 玩家: "
					+ createPlayerMessage.getPlayerId() + " "
					+ ("处于游离状态"));
		}
	}

}
