/*
 * Receives this push and ignores it: handle has an empty body, so the message changes no client
 * state.
 */
package com.belromex.game.client.pushhandle;

import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1120 implements PushHandler {

	private GameClientManager client = GameController.getInstance().packetHandler;

	@Override
	public void handle(AbstractMessage message) {
	}

}
