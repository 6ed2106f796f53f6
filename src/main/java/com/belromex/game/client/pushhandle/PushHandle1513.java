/*
 * Passes a DonateInfoResponse to the guild level-up window's setLevelInfo when the player is in
 * game, and otherwise logs a warning.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.DonateInfoResponse;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 1513 行会升级按钮回复
 */
public class PushHandle1513 implements PushHandler {

	private static final String clsName = PushHandle1513.class.getCanonicalName();
	private	GameClientManager gameContext = null;
	
	public PushHandle1513() {
		// The manager is read from the GameController singleton when the handler is built, so
		// packetHandler must already be set by then; a null here would surface as a
		// NullPointerException on the first handle call.
		gameContext = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message) {
		DonateInfoResponse m = (DonateInfoResponse)message;
		GameController ctx = gameContext.getGameContext();
		if (ctx.isInGame()) 
		{
			ctx.gameScene.guildLevelUpWindow.setLevelInfo(m);
		}
		else
		{
			Logger.warn(clsName, "不在游戏中");
		}
		if (Logger.isDebugEnabled()) {
			ctx.addRecentMessage("Push1513 行会升级按钮回复: " );
			Logger.debug("Push1513","Push1513 行会升级按钮回复: " );
		}
	}

}
