/*
 * A push handler whose handle method does nothing with the message; the constructor only stores
 * the game controller's packet handler.
 */
package com.belromex.game.client.pushhandle;

import com.belromex.game.client.GameClientManager;
import com.belromex.game.GameController;

public class PushHandle1308 implements PushHandler {

	private GameClientManager client = null;

	public PushHandle1308() {
		this.client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(com.quararex.mobi.foundation.messagebuffer.AbstractMessage data) {
	}
}
