/*
 * Fills the guild donate window with the DonateOptionsResponse it receives, but only while the
 * player is in game. Outside the game only a warning is logged. With debug logging on, a fixed
 * trace line goes to both the recent-message list and the log.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.DonateOptionsResponse;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 1518 行会捐献选项
 */
public class PushHandle1518 implements PushHandler {
	
	private static final String logTag = PushHandle1518.class.getCanonicalName();
	private	GameClientManager gameContext = null;
	
	public PushHandle1518() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message)
	{
		DonateOptionsResponse m = (DonateOptionsResponse)message;
		GameController ctx = gameContext.getGameContext();
		if (ctx.isInGame())
		{
			ctx.gameScene.guildDonateWindow.setData(m);
		}
		else
		{
			Logger.warn(logTag, "不在游戏中");
		}
		if (Logger.isDebugEnabled()) {
			ctx.addRecentMessage("Push1518 行会捐献选项: ");
			Logger.debug("Push1518","Push1518 行会捐献选项: ");
		}
	}

}
