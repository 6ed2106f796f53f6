/*
 * Stores the current blessing push in PushMessageDispatcher under key 1014, as PushHandle1013 does
 * with key 1013. Only the description text is read here, for the debug log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.LuckPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 推送当前祝福
 *
 */
public class PushHandle1014 implements PushHandler {
	
	private GameClientManager gameClient = null;
	
	public PushHandle1014() {
		gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message){
		LuckPush pack = (LuckPush)message;
		
		gameClient.getCurrentScene();
		GameController context = this.gameClient.getGameContext();

		// Left for whatever reads key 1014 from the dispatcher.
		PushMessageDispatcher.getInstance().put(1014, message);
		
		if(Logger.isDebugEnabled()){
			String str = "Push1014 当前祝福 ：" + pack.desc;
			context.addRecentMessage(str);
			Logger.debug("unpakPush1014", str);
		}
	}

}
