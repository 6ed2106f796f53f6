/*
 * Looks up the current scene and game context without reading the message at all. Any message
 * object, including null, passes through without effect.
 */
package com.belromex.game.client.pushhandle;

import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle4008 implements PushHandler {
	private GameClientManager controller = null;
	public PushHandle4008(){
		controller = GameController.getInstance().packetHandler;
	}
	
	
	@Override
	public void handle(AbstractMessage message) {
		GameScene scene = controller.getCurrentScene();
		GameController gameContext = controller.getGameContext();
	}

	
}
