/*
 * Casts a MountPositionPush and calls HorseHandler.onHorseUpdate with true as the second argument.
 * This handler holds no state of its own.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MountPositionPush;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

//坐骑进入场景的通知
public class PushHandle5006 implements PushHandler{

	
	@Override
	public void handle(AbstractMessage message) {
		MountPositionPush msg = (MountPositionPush) message;
		HorseHandler.getInstance().onHorseUpdate(msg, true);
	}
}
