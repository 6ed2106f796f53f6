/*
 * Replaces a role's base data from a push. The title is copied into the first role slot with a
 * matching id. Then the actor's roleBase is swapped, and its animations are reloaded when the
 * figure changed.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PushRoleBase;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.GameItem;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1212 implements PushHandler {
	private GameClientManager client = null;

	public PushHandle1212() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage data) {
		PushRoleBase message = (PushRoleBase) data;
		GameController controller = client.getGameContext();
		// controller.roleSlots must be non-null here. The loop stops at the first match, so only
		// one slot's title changes.
		for (int i = 0; i < controller.roleSlots.size(); i++) {
			if (((GameItem) controller.roleSlots.get(i)).itemId == message.roleBase.roleId) {
				((GameItem) controller.roleSlots.get(i)).title = message.roleBase.title;
				break;
			}
		}
		BaseRole actor = controller.getActor(message.roleBase.roleId);
		if (actor != null) {
			Role role = (Role) actor;
			// The figure must be compared before roleBase is replaced below, because after that
			// the old figure can no longer be read.
			if (role.owner.roleBase.getFigure() != message.roleBase.getFigure()) {
				role.loadPlayerAnims(message.roleBase.getFigure());
				role.releaseWeaponAnims();
				role.releaseHairAnims();
				role.applyAnimLoopMode();
			}
			role.owner.roleBase = message.roleBase;
			
		}

		if (Logger.isDebugEnabled()) {
			String s = "Push1212 通知玩家BaseRole属性变更 ";
			controller.addRecentMessage(s);
			Logger.debug("unpakPush1212", s);
		}
	}
}
