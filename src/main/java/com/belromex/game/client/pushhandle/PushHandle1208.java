/*
 * Passes a pushed status value to the matching actor's setWingLevel. The debug line is logged
 * whether or not the actor exists.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RoleStatusPush1208;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.role.PlayerRole;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1208 implements PushHandler{
	private GameClientManager client = null;

	
	public PushHandle1208() {
		client = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage data) {
		RoleStatusPush1208 message = (RoleStatusPush1208) data;
		GameController controller = client.getGameContext();
		// getActor's result is cast to PlayerRole before the null check. Any non-null actor that
		// is not a PlayerRole would raise a ClassCastException here.
		PlayerRole p = (PlayerRole)controller.getActor(message.roleId);
		if(p != null)
		{
			p.setWingLevel(message.status);
		}

		if (Logger.isDebugEnabled()) {
			String s = "Push1208 PK模式: " + message.status + " roleId："+message.roleId;
			controller.addRecentMessage(s);
			Logger.debug("unpakPush1208", s);
		}
	}

}
