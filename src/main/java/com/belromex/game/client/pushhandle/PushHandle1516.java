/*
 * Acknowledges the 1516 push without reading the message: no fields are used and no window is
 * updated. Its only effects are a warning when the player is not in game and a debug trace.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 1516 行会捐献选项
 */
public class PushHandle1516 implements PushHandler {

	private static final String logTag = PushHandle1506.class.getCanonicalName();
	private GameClientManager gameContext = null;
	
	public PushHandle1516() {
		gameContext = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message)
	{
		GameController ctx = gameContext.getGameContext();
		if (!ctx.isInGame())
		{
			Logger.warn(logTag, "不在游戏中");
		}
		if (Logger.isDebugEnabled()) {
			ctx.addRecentMessage("Push1516 行会捐献选项: ");
			Logger.debug("Push1516","Push1516 行会捐献选项: ");
		}
	}
}
