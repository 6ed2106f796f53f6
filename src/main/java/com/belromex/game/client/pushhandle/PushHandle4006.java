/*
 * Casts the pushed message to MonsterMessage2 and reads the current scene and nothing else. The
 * only observable outcome is a ClassCastException when a different message type arrives.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MonsterMessage2;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle4006 implements PushHandler {
	
	private GameClientManager controller = null;
	public PushHandle4006(){
		controller = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message) {
		MonsterMessage2 msg = (MonsterMessage2)message;
		GameScene scene = controller.getCurrentScene();
		
	}

	
}
