/*
 * Applies another player's appearance change. The role with roleId in the current scene loads the
 * animation for the changed body part and releases the others, and then its loop mode, HP and MP
 * are updated. If no role with that id is in the scene, nothing is changed and only the debug log
 * runs.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PushRoleStatus;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.AttributeWindow.BodyPart;

public class PushHandle1304 implements PushHandler {

	private GameClientManager client = null;

	public PushHandle1304() {
		this.client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(com.quararex.mobi.foundation.messagebuffer.AbstractMessage data) {
		PushRoleStatus message = (PushRoleStatus) data;
		GameController gc = client.getGameContext();

		// pob is an ordinal into BodyPart; a value out of range throws before the role lookup.
		BodyPart bp = BodyPart.values()[message.pob];
		Role role = client.getCurrentScene().getRoleById(message.roleId);
		if(role!=null){
			// A role found under that id is cast to PlayerRole, so a role of another class throws
			// ClassCastException.
			PlayerRole player = (PlayerRole)role;
			switch (bp) {
			case HEAD:
				break;
			case BODY:
				// BODY first resets to the default animations and then loads the new body avatar
				// on top.
				player.loadDefaultAnims();
				player.loadPlayerAnims(message.avatar);
				player.releaseWeaponAnims();
				player.releaseHairAnims();
				player.releaseWingAnims();
				break;
			case HAND:
				player.loadWeaponAnims(message.avatar);
				player.releasePlayerAnims();
				player.releaseHairAnims();
				player.releaseWingAnims();
				break;
			case WING:
				player.owner.getRoleBase().setWingHaloStyle(message.getWingHaloStyle());
				player.owner.getRoleBase().setWingColor(message.getWingColor());
				player.loadWingAnims(message.avatar);
				player.releasePlayerAnims();
				player.releaseWeaponAnims();
				player.releaseHairAnims();
				HorseHandler.getInstance().refreshRiderInfo( player);
				break;
			case SHOULDER:
				// A null avatar for SHOULDER means the item was taken off, so the role is reset
				// instead.
				if(message.avatar!=null){
					player.loadChibangAnims(message.avatar);
				} else{
					player.resetRole();
				}
				break;
			}
			// The loop mode is applied after every part, HEAD included.
			player.applyAnimLoopMode();

			player.owner.setHp(message.hp);
			player.owner.setMp(message.mp);
			player.owner.setMaxhp(message.maxHp);
			player.owner.setMaxmp(message.maxMp);
		}

		if (Logger.isDebugEnabled()) {
			String msg = "Push1304 角色：" + message.roleId
					+ " 换装成功，通知其它人";
			gc.addRecentMessage(msg);
			Logger.debug("unpakPush1304", msg);
		}
	}
}
