/*
 * Handles the ping reply by measuring the round trip from the stored send time, resetting the
 * relogin counter and setting a status text for display.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 服务器推送的ping包的回复<br>
 */
public class PushHandle1000 implements PushHandler {
	
	private GameClientManager gameClient = GameController.getInstance().packetHandler;
	
	@Override
	public void handle(AbstractMessage message){
		GameController.getInstance();
		
		gameClient.reloginAttempts = 0;
		// The delay is now minus lastPingTime. For example, a ping sent at 10,000 ms and answered
		// at 10,350 ms gives 350, which is under the 2000 limit and yields the normal text
		// followed by 350.
		gameClient.pingDelay = System.currentTimeMillis() - gameClient.lastPingTime;
		if (gameClient.pingDelay > 2000) {
			gameClient.pingErrorText = AppConfig.getContext().getString(R.string.ping_timeout);
			gameClient.pingPending = false;
		} else {
			gameClient.pingErrorText = AppConfig.getContext().getString(R.string.ping_normal) + gameClient.pingDelay;
			gameClient.pingPending = false;
		}
		
		if(Logger.isDebugEnabled()){
			String str = "Push1000 game server";
			GameController.getInstance().addRecentMessage(str);
			Logger.debug("unpakPush1000", str);
		}
	}
}
