/*
 * Ends an NPC interaction. When the player is in game and the hero's target is an NPC, the target
 * id is replaced with Long.MAX_VALUE; then every widget of the game scene is hidden, whether or
 * not the player is in game.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1131 implements PushHandler {
	private GameClientManager gameClient;
	
	public PushHandle1131(){
		this.gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage msg) {
		// 解除与NPC交谈事件
		GameController gameContext = GameController.getInstance();
		// 取消目标的设置
		if(gameContext.isInGame() && gameContext.hero.isTargetNpc()){
			gameContext.hero.setTargetId(Long.MAX_VALUE);
		}
		
		// The scene is read from the controller directly, not through the client, and no in-game
		// check guards this step.
		GameScene gameScene = gameContext.gameScene;	
		gameScene.hideAllWidgets();
		
		if (Logger.isDebugEnabled()) {
			gameContext.addRecentMessage("Push1131 \u7ed3\u675f\u4e0eNPC\u4ea4\u4e92");
			Logger.debug("unpakPush1131", "Push1131 \u7ed3\u675f\u4e0eNPC\u4ea4\u4e92");
		}
	}
}
