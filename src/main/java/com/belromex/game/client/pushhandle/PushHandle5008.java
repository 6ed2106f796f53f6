/*
 * Casts the push to MountPlacePush and does nothing more, so only the type check has any effect.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MountPlacePush;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

//#5008 坐骑推送月卡信息
public class PushHandle5008 implements PushHandler{

	@Override
	public void handle(AbstractMessage message) {
		MountPlacePush msg = (MountPlacePush) message;
	}
}
