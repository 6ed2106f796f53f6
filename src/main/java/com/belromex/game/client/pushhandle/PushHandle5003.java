/*
 * Casts a MountDetailPush and hands it to the HorseHandler singleton's onHorseStatusChange, which
 * owns all resulting mount state. A push of another type fails on the cast before HorseHandler is
 * reached.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MountDetailPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

//主人的坐骑的属性变化推送
public class PushHandle5003 implements PushHandler{

	private GameClientManager controller = null;

	public PushHandle5003(){
		controller = GameController.getInstance().packetHandler;
	}	
	@Override
	public void handle(AbstractMessage message) {
		MountDetailPush msg = (MountDetailPush) message;
		HorseHandler.getInstance().onHorseStatusChange(msg);
	}

}
