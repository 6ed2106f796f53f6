/*
 * Handles a task push: the message is cast to TaskMessage and the scene and context are looked up.
 * When debug logging is enabled, a fixed note goes into the context's recent messages and the
 * debug log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TaskMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle4004 implements PushHandler {
	
	private GameClientManager controller = null;
	public PushHandle4004(){
		controller = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message) {
		TaskMessage msg = (TaskMessage) message;
		
		GameScene scene = controller.getCurrentScene();
		GameController gameContext = controller.getGameContext();
		
		// Checking the flag first keeps these notes out of the recent-message list in non-debug
		// runs.
		if(Logger.isDebugEnabled()){
			gameContext.addRecentMessage("Push4004 当前任务");
			Logger.debug("unpakPush4004", "Push4004 当前任务");
		}
		
	}

	
}
