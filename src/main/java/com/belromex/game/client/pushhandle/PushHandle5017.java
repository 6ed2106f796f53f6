/*
 * Casts the push to SealPropAmountPush and forwards it to HorseHandler.onHorseFollowChanged, which
 * decides what happens next. This class only converts the message type and holds the packet
 * handler it copied at construction.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.SealPropAmountPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

//坐骑技能书被喂食剩余个数的变化
public class PushHandle5017  implements PushHandler{

	private GameClientManager controller = null;

	public PushHandle5017(){
		controller = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		SealPropAmountPush msg = (SealPropAmountPush) message;
		HorseHandler.getInstance().onHorseFollowChanged(msg);
		
	}
}
