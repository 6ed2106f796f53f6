/*
 * Handles an AmountRsp: when the player is in game it clears the current scene's achievementWindow
 * and hides it. The amount itself is only read for the debug trace.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AmountRsp;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1135 implements PushHandler {
	private GameClientManager gameClient;
	
	public PushHandle1135(){
		this.gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage msg) {
		AmountRsp rsp = (AmountRsp)msg;
		GameController gameContext = gameClient.getGameContext();
		GameScene gameScene;
		
		if(gameContext.isInGame()){
			gameScene = gameClient.getCurrentScene();
			// Content is cleared as well as hidden, so the window holds no options after this
			// push.
			gameScene.achievementWindow.clearContent();
			gameScene.achievementWindow.setVisible(false);
		}
		
		if (Logger.isDebugEnabled()) {
			// rsp.amount appears only in this trace; nothing else reads it.
			String message = "Push1135 \u5411NPC\u51fa\u552e\u5546\u54c1\u6240\u5f97\u91d1\u5e01: " + rsp.amount;
			gameContext.addRecentMessage(message);
			Logger.debug("unpakPush1135", message);
		}		 
	}
}
