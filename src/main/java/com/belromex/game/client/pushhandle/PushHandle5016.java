/*
 * Casts the push to MountSealPush and passes it whole to HorseHandler.onHorseAddSkill. This
 * handler changes no state of its own, and it needs GameController to exist when it is
 * constructed.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MountSealPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

//新增技能的通知
public class PushHandle5016 implements PushHandler{

	private GameClientManager controller = null;

	public PushHandle5016(){
		controller = GameController.getInstance().packetHandler;
	}
	@Override
	public void handle(AbstractMessage message) {
		MountSealPush msg = (MountSealPush) message;  
		HorseHandler.getInstance().onHorseAddSkill(msg);
	}

}
