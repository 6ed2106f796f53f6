/*
 * Swaps one role for another. It builds an ItemDescription from the pushed active role, removes
 * the old role's id from the scene's role maps and spawns the new role at the pushed position with
 * that description. It then shows the main tip panel. If the old role is not found, the spawn
 * still happens.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RoleSwitchPush1205;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.role.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class PushHandle1205 implements PushHandler {
	private GameClientManager client = null;

	
	public PushHandle1205() {
		client= GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage data) throws MessageProcessException {

		RoleSwitchPush1205 message = (RoleSwitchPush1205) data;
		GameController controller = GameController.getInstance();
		ItemDescription i;
		i = new ItemDescription();
		i.copyFrom(message.activeRole);
		Role p;
		p = controller.gameScene.getRoleById(message.oldRoleId);
		if (p != null) {
			long id = p.id;
			// roleMaps[2] is checked first, and roleMaps[1] only when the id is absent from it, so
			// the id is removed from at most one map.
			if (controller.gameScene.roleMaps[2].containsKey(id)) {
				controller.gameScene.roleMaps[2].remove(id);
			} else {
				if (controller.gameScene.roleMaps[1].containsKey(id)) {
					controller.gameScene.roleMaps[1].remove(id);
				}
			}
		}
		// The spawn uses newRoleId, so the new role gets a different id from the one removed
		// above.
		client.spawnRole(message.newRoleId,
				message.ownerId,
				message.face,
				i, message.x, message.y,
				true,0L);
		controller.gameScene.mainTipPanel.show();
		if (Logger.isDebugEnabled()) {
			String s = "Push1205 角色:  诱惑之光将怪物召唤为宝宝：" + message.newRoleId;
			controller.addRecentMessage(s);
			Logger.debug("unpakPush1205", s);
		}
	}
}
