/*
 * Resets the client's pending x and y to -1. These are the same values PushHandle3006 writes and
 * PushHandle3007 replaces with pushed coordinates.
 */
package com.belromex.game.client.pushhandle;

import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle3007X implements PushHandler{
    private GameClientManager client = null;
	
	public PushHandle3007X() {
		client = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage abstractMessage) {
		GameScene scene = client.getCurrentScene();
		GameController controller = client.getGameContext();
		
		client.pendingX = -1;
		client.pendingY = -1;
	}

}
