/*
 * Passes a MountCoolTimePush to HorseHandler.onHorseStateChanged after the cast. The handler keeps
 * only the packet handler copied at construction, so GameController.getInstance() must be ready
 * before it is built.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MountCoolTimePush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle5015 implements PushHandler{

	private GameClientManager controller = null;
	public PushHandle5015(){
		controller = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message) {
		MountCoolTimePush msg = (MountCoolTimePush) message;
		HorseHandler.getInstance().onHorseStateChanged(msg);
	}
}
