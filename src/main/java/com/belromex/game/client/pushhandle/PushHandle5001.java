/*
 * Passes the mount list push to the HorseHandler singleton's syncHorseList. It then writes a fixed
 * debug line without checking isDebugEnabled first.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MountMessage;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 坐骑配置列表
 */
public class PushHandle5001 implements PushHandler{

	@Override
	public void handle(AbstractMessage message) {
		MountMessage msg = (MountMessage) message;
		HorseHandler.getInstance().syncHorseList(msg);
		Logger.debug("Push5001", "Push5001: ");
	}

}
