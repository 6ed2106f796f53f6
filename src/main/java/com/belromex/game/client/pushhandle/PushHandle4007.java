/*
 * Casts the push to GoodsMessage and looks up the current scene and game context without changing
 * either. The controller is captured once, from the GameController singleton, when the handler is
 * constructed.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.GoodsMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle4007 implements PushHandler {
	
	private GameClientManager controller = null;
	public PushHandle4007(){
		controller = GameController.getInstance().packetHandler;
	}
	
	
	@Override
	public void handle(AbstractMessage message) {
		GoodsMessage msg = (GoodsMessage) message;
		GameScene scene = controller.getCurrentScene();
		GameController gameContext = controller.getGameContext();
		
		
	}

	
}
