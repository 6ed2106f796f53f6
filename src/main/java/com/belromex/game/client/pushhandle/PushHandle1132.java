/*
 * Passes an NPC commodities push straight to the current scene's giftWindow through setData, with
 * no in-game check, and records a debug trace when debug logging is on.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.NpcDialogCommoditiesPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1132 implements PushHandler {
	private GameClientManager gameClient;
	/**
	 * packetHandler is read once here, so the controller must already hold it when this handler is
	 * built.
	 */
	public PushHandle1132(){
		this.gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage msg) {
		NpcDialogCommoditiesPush dialogC = (NpcDialogCommoditiesPush)msg;
		GameController gameContext = gameClient.getGameContext();
		GameScene gameScene = gameClient.getCurrentScene();
		
		// The whole push is handed over; giftWindow decides what to show from it.
		gameScene.giftWindow.setData(dialogC);

		if (Logger.isDebugEnabled()) {
			gameContext.addRecentMessage("Push1132 NPC\u51fa\u552e\u7684\u5546\u54c1\u4fe1\u606f");
			Logger.debug("unpakPush1132", "Push1132 NPC\u51fa\u552e\u7684\u5546\u54c1\u4fe1\u606f");
		}
	}
}
