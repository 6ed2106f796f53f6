/*
 * Stores the player status push in PushMessageDispatcher under key 1013 for whatever reads that
 * key. The push carries the remaining automatic HP and MP recovery, which this handler only logs.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PlayerStatusPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 角色状态
 *
 */
public class PushHandle1013 implements PushHandler {
	
	private GameClientManager gameClient = null;
	
	public PushHandle1013() {
		gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message){
		PlayerStatusPush pack = (PlayerStatusPush)message;
		
		gameClient.getCurrentScene();
		GameController context = this.gameClient.getGameContext();

		// The message object itself is stored, keyed by the number in this class name.
		PushMessageDispatcher.getInstance().put(1013, message);
		
		if(Logger.isDebugEnabled()){
			String str = "Push1013 当前剩余自动回复量 " + pack.hp + ";" + pack.mp;
			context.addRecentMessage(str);
			Logger.debug("unpakPush1013", str);
		}
	}

}
