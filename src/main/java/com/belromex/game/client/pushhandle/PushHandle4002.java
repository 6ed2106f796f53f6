/*
 * Casts the incoming message to an exchange unit message and fetches the current scene and game
 * context, with no further effect on state. The public element field is neither read nor written
 * in this code.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.ExchangeUnitMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ListMessage;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle4002 implements PushHandler {
	
	private GameClientManager controller = null;
	public PushHandle4002(){
		controller = GameController.getInstance().packetHandler;
	}
	
	
	public ListMessage element = null;
	@Override
	public void handle(AbstractMessage message) {
		ExchangeUnitMessage msg = (ExchangeUnitMessage) message;
		GameScene scene = controller.getCurrentScene();
		GameController gameContext = controller.getGameContext();
		
		
	}


	
}
