/*
 * Handles a role leaving view. A role found in the scene gets aiFlag set and is passed to
 * HorseHandler as unmounting, but it is not removed from the scene here. Ids not in the scene are
 * ignored, and only found roles produce a debug entry.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PlayerIdPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 去除视野内角色：当其他角色不在玩家的视野内时，将其去除<br>
 */
public class PushHandle1107 implements PushHandler {
	
	private GameClientManager gameClient = GameController.getInstance().packetHandler;
	
	@Override
	public void handle(AbstractMessage message){
		PlayerIdPush pack = (PlayerIdPush)message;
		
		GameController context = GameController.getInstance();
		Role role = context.gameScene.getRoleById(pack.playerId);
		
		if(role != null){

			role.aiFlag = true;
			HorseHandler.getInstance().onRoleUnmount((PlayerRole)role);
			if(Logger.isDebugEnabled()){
				String str = "Push1107 角色: " + pack.playerId + " 已离开视野";
				context.addRecentMessage(str);
				Logger.debug("unpakPush1107", str);
			}
		}
	}
}
