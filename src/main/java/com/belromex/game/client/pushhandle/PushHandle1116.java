/*
 * Clears the disappeared flag that mode 1 of the create-player push sets, for the role with the
 * message's player id. An id with no role in the scene gets a debug line, and the handler returns
 * before the recovery line is added to the recent messages.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PlayerIdMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1116 implements PushHandler {

	private GameClientManager client = GameController.getInstance().packetHandler;

	@Override
	public void handle(AbstractMessage message) {
		PlayerIdMessage playerIdMessage = (PlayerIdMessage) message;
		GameController controller = GameController.getInstance();
		Role role = controller.gameScene
				.getRoleById(playerIdMessage.getPlayerId());

		if (role == null) {
			Logger.debug("PushHandle1116 set", "暂离玩家："
					+ playerIdMessage.getPlayerId() + " 不存在！！！");
			return;
		} else {
			((PlayerRole) role).setDisappeared(false);
		}
		// Reached only when a role was found and restored.
		if (Logger.isDebugEnabled()) {
			String error = "PushHandle1116";
			controller.addRecentMessage(error);
			Logger.debug("unpakPush1116", error + ", 游离状态玩家: "
					+ playerIdMessage.getPlayerId() + " " + ("恢复正常！！"));
		}
	}

}
