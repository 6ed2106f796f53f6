/*
 * Applies a PK status change to the hero. It stores the status, uses it as the frame of btnMail
 * and shows a text chosen by its value.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RoleStatusPush1207;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1207 implements PushHandler{
	private GameClientManager client = null;

	
	public PushHandle1207() {
		client = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage data) {
		
		RoleStatusPush1207 message = (RoleStatusPush1207) data;
		GameController controller = client.getGameContext();
		GameScene scene = client.getCurrentScene();
		
		if (message.status == 0) {
		} else {
		}
		controller.hero.pkState = message.status;
		// The status is cast to int and used directly as a frame index, so it must be a valid
		// frame for btnMail.
		scene.btnMail.setFrame((int) message.status);
		
		// pk_end is the default for any status other than 1, 2 or 3, including 0.
		int msgId = R.string.pk_end;
		switch(message.status)
		{
		case 1: msgId = R.string.pk_start; break;
		case 2: msgId = R.string.pk_guild; break;
		case 3: msgId = R.string.pk_team; break;
		}
		GameUtils.showMessage(msgId);
		if (Logger.isDebugEnabled()) {
			String s = "Push1207 PK开关的开启/关闭: " + message.status;
			controller.addRecentMessage(s);
			Logger.debug("unpakPush1207", s);
		}
	}

}
