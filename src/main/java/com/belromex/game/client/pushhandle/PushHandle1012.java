/*
 * Stores the pushed vigour in the static MissionTask.counter, overwriting the previous value for
 * every reader of that field.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.VigourPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.mission.MissionTask;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 推送活力值
 *
 */
public class PushHandle1012 implements PushHandler {
	
	private GameClientManager gameClient = null;
	
	public PushHandle1012() {
		gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message){
		VigourPush pack = (VigourPush)message;
		MissionTask.counter = pack.vigour;
		
		if(Logger.isDebugEnabled()){
			// The controller is reached through the packet handler captured in the constructor,
			// and only when debug logging is on.
			GameController context = this.gameClient.getGameContext();
			String str = "Push1012 玩家活力值: " + pack.vigour;
			context.addRecentMessage(str);
			Logger.debug("unpakPush1012", str);
		}

	}
}
