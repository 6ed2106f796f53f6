/*
 * Routes a RidingPush by its riding value. A value of 2 goes to onHorseSelfCreated and 1 goes to
 * onHorseCreated. Any other value reaches neither, and only the debug line is written.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RidingPush;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

//自己创建的新的坐骑
public class PushHandle5009 implements PushHandler{

	@Override
	public void handle(AbstractMessage message) {
		RidingPush msg = (RidingPush) message;
		if (msg.getRiding() == 2) {
			HorseHandler.getInstance().onHorseSelfCreated(msg);
		}else if (msg.getRiding() == 1) {
			HorseHandler.getInstance().onHorseCreated(msg);
		}
		Logger.debug("Push5001", "Push5001: ");
	}

}
