/*
 * Receives the list of currently available professions; apart from a debug entry when debug
 * logging is on, this handler changes no client state.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ProfessionListResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 当前可用的职业信息
 */
public class PushHandle1004 implements PushHandler {
	
	private GameClientManager gameClient = GameController.getInstance().packetHandler;
	
	@Override
	public void handle(AbstractMessage message){
		ProfessionListResponse pack = (ProfessionListResponse)message;
		GameController context = GameController.getInstance();
		// The message content is not read; only the fixed text is logged.
		if(Logger.isDebugEnabled()){
			String str = "Push1004 返回当前可用的职业信息";
			GameController.getInstance().addRecentMessage(str);
			Logger.debug("unpakPush1004", str);
		}
	}
}
