/*
 * Forwards a MountFolderResponse to HorseHandler.onHorseAttributeSet, so the HorseHandler
 * singleton applies the attribute update. The constructor needs GameController.getInstance() to be
 * available, because it copies that object's packetHandler field.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.MountFolderResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.effects.HorseHandler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

// 洗练成功的报文
public class PushHandle5005 implements PushHandler{

	private GameClientManager controller = null;

	public PushHandle5005(){
		controller = GameController.getInstance().packetHandler;
	}
	@Override
	public void handle(AbstractMessage message) {
		MountFolderResponse msg = (MountFolderResponse) message;
		HorseHandler.getInstance().onHorseAttributeSet(msg);
	}
}
