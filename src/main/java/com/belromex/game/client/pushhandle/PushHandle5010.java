/*
 * Casts the notification to NewPropertiesResponse and passes it to HorseHandler.onTrainingResult,
 * which does all result handling. The controller field is filled once at construction from the
 * GameController singleton's packetHandler.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.NewPropertiesResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

//人获取坐骑最新属性值
public class PushHandle5010 implements PushHandler {
	
	private GameClientManager controller = null;

	public PushHandle5010() {
		controller = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage notification) {
		NewPropertiesResponse msg = (NewPropertiesResponse) notification;
		HorseHandler.getInstance().onTrainingResult(msg);
	}
}
