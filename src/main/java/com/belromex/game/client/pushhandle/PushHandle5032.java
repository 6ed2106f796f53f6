/*
 * Converts the push to MountsPush and passes it to HorseHandler.onHorseListUpdate, so all list
 * handling happens in the HorseHandler singleton. A push of any other type fails with
 * ClassCastException.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MountsPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle5032 implements PushHandler{

	private GameClientManager controller = null;
	
	public PushHandle5032(){
		controller = GameController.getInstance().packetHandler;
	}
	@Override
	public void handle(AbstractMessage message) {
		MountsPush msg =(MountsPush)message;
		HorseHandler.getInstance().onHorseListUpdate(msg);
	}
}
