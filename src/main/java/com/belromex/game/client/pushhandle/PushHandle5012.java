/*
 * Casts a MountIdPush and calls HorseHandler.onHorseDeselect with it, so the HorseHandler
 * singleton acts on the mount. A message of another type raises ClassCastException at the cast.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MountIdPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 
 * 坐骑隐藏或取消选中的状态通知
 *
 */
public class PushHandle5012 implements PushHandler{

	private GameClientManager controller = null;

	public PushHandle5012(){
		controller = GameController.getInstance().packetHandler;
	}
	@Override
	public void handle(AbstractMessage message) {
		MountIdPush msg = (MountIdPush) message;
		HorseHandler.getInstance().onHorseDeselect(msg);		
	}

}
