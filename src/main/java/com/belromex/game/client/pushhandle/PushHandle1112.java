/*
 * Applies a single role's move push. The new coordinates are first written into any pending state
 * push that PushHandle1105 holds for that role, so a role created from it later starts at the
 * latest spot. If the game is running and the role is pending but not yet in the scene, it is
 * created from that state and looked up again before moving. Mode 0 and mode 1 move the role with
 * two different GameUtils helpers; modes 2 to 4 do nothing here.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PlayerStatePush;
import com.gartaro.game.message.RoleMovePush;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class PushHandle1112 implements PushHandler {
	@Override
	public void handle(AbstractMessage message) throws MessageProcessException {
		RoleMovePush roleMovePush = (RoleMovePush) message;
		GameController controller = GameController.getInstance();

		Role role = controller.gameScene.getRoleById(roleMovePush.roleId);

		PlayerStatePush psPush = (PlayerStatePush) PushHandle1105.getPendingRoles().get(
				roleMovePush.roleId);
		if (psPush != null) {
			psPush.setX(roleMovePush.getX());
			psPush.setY(roleMovePush.getY());
		}

		if (GameController.getInstance().isInGame()
				&& role == null
				&& psPush != null) {
			// the role is not in the scene yet: create it from its pending state
			PushHandle1105.enterNewRole(psPush);
			// The role is fetched again so the switch below moves the role that was just created.
			role = controller.gameScene.getRoleById(roleMovePush.roleId);
		}
		switch (roleMovePush.moveMode) {
		case 0:
			if (role != null) {
				GameUtils.moveRoleToTarget(role, roleMovePush.x, roleMovePush.y);
			}
			break;
		case 1:
			if (role != null) {
				GameUtils.moveRoleWithCheck(role, roleMovePush.x, roleMovePush.y);
			}
			break;
		case 2:
		case 3:
		case 4:
			break;
		}

		if (Logger.isDebugEnabled()) {
			String error = "Push1112 " + "角色：" + roleMovePush.roleId
					+ " 移动: " + roleMovePush.moveMode;
			controller.addRecentMessage(error);
			Logger.debug("unpakPush1112", error);
		}
	}
}
