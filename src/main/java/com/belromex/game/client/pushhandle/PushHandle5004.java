/*
 * Casts the push to FolderListRsp2 and passes it to HorseHandler.onHorseAttributeAdd, where all
 * state changes happen. The GameController instance must exist when this handler is constructed,
 * because the constructor reads its packetHandler.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.FolderListRsp2;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 请求养成属性成功的通知
 *
 */
public class PushHandle5004 implements PushHandler{

	private GameClientManager controller = null;

	public PushHandle5004(){
		controller = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		FolderListRsp2 msg = (FolderListRsp2) message;
		HorseHandler.getInstance().onHorseAttributeAdd(msg);
	}
}
