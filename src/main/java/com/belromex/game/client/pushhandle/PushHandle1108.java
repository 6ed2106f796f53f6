/*
 * Marks another player's role in the current scene as offline when the server reports that player
 * has left, and asks the horse handler to unmount that role. If the id belongs to the local
 * player, the role is left alone. With debug logging on, a departure line is added to the
 * controller's recent messages and to the log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PlayerIdNotify;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1108 implements PushHandler {

	private GameClientManager client = GameController.getInstance().packetHandler;

	@Override
	public void handle(AbstractMessage message) {
		PlayerIdNotify playerIdNotify = (PlayerIdNotify) message;
		GameController controller = GameController.getInstance();
		GameScene scene = controller.gameScene;
		// The local player's own role is skipped, so only other players are marked offline and
		// unmounted.
		if (!scene.isMyRole(playerIdNotify.playerId)) {
			Role role = scene.getRoleById(playerIdNotify.playerId);
			if (role != null) {
				role.offline = true;
			} else {
				Logger.debug("1108 set", "player: " + playerIdNotify.playerId
						+ " is not exist!!!");
			}

			HorseHandler.getInstance().onRoleUnmount((PlayerRole) role);
		}

		if (Logger.isDebugEnabled()) {
			String error = "Push1108 " + "玩家: " + playerIdNotify.playerId
					+ " 已离开";
			controller.addRecentMessage(error);
			Logger.debug("unpakPush1108", error);
		}
	}

}
