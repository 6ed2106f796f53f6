/*
 * Stores the packet handler from the GameController singleton at construction. Its handle method
 * ignores the message and does nothing.
 */
package com.belromex.game.client.pushhandle;

import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle5002 implements PushHandler{
	
	private GameClientManager controller = null;
	
	public PushHandle5002(){
		controller = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
	
	}
}
