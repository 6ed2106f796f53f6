/*
 * Handles the exchange list push by casting it and looking up the game context and current scene.
 * Its only visible effect is a recent-message entry plus a debug log line, both written only when
 * debug logging is on.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ExchangeUnitsMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle4001 implements PushHandler {
	
	private GameClientManager controller = null;
	public PushHandle4001(){
		controller = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message) {
		// The cast throws ClassCastException if the dispatcher passes a message of another type.
		ExchangeUnitsMessage msg = (ExchangeUnitsMessage)message;
		
		GameController gameContext = controller.getGameContext();
		GameScene scene = controller.getCurrentScene();
		if(Logger.isDebugEnabled()){
			gameContext.addRecentMessage("Push4001 兑换列表");
			Logger.debug("unpakPush4001", "Push4001 兑换列表");
		}

	}

	
}
