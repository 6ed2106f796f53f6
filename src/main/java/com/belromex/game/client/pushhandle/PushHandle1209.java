/*
 * Re-places a scene role at a pushed position. It stops the role's current action, sets HP and MP,
 * clears its occupancy, moves it to x, y and updates its extra statuses. It follows the same stop,
 * clear and move sequence as the revival path in PushHandle1204, but uses the pushed coordinates
 * instead of the role's current ones.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RoleMovePush1209;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.role.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1209 implements PushHandler{
	private GameClientManager client = null;

	public PushHandle1209() {
		client = GameController.getInstance().packetHandler;
	}


	@Override
	public void handle(AbstractMessage data) {
		RoleMovePush1209 message = (RoleMovePush1209) data;
		final GameController controller = GameController.getInstance();
		Role p = controller.gameScene.getRoleById(message.roleId);
		if (p != null) {
			p.stopAction();
			p.owner.setHp(message.hp);
			p.owner.setMp(message.mp);
			client.clearRoleOccupancy(p);
			client.moveRole(p,message.x,message.y);
			// Statuses are applied before clearExStatus runs, which is the reverse of the order in
			// PushHandle1204.
			client.applyExStatus(message.status,p,null);
			client.clearExStatus(p, message.status);
		}

		if (Logger.isDebugEnabled()) {
			String s = "Push1209 角色：" + message.roleId + " 复活。";
			controller.addRecentMessage(s);
			Logger.debug("unpakPush1209", s);
		}
	}

}
