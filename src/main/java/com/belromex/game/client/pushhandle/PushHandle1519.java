/*
 * Shows a guild prayer status reply. The message is cast to PrayStatusResponse and handed to the
 * guild main window's showPrayStatus while the player is in game. Otherwise a warning is logged;
 * the debug trace runs in both cases.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PrayStatusResponse;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1519 implements PushHandler {

	private static final String logTag = PushHandle1519.class.getCanonicalName();
	private GameClientManager gameContext = null;
	
	public PushHandle1519() {
		gameContext = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message)
	{
		PrayStatusResponse m = (PrayStatusResponse)message;
		GameController ctx = gameContext.getGameContext();
		if (ctx.isInGame())
		{
			ctx.gameScene.guildMainWindow.showPrayStatus(m);
		}
		else
		{
			Logger.warn(logTag, "不在游戏中");
		}
		if (Logger.isDebugEnabled()) {
			ctx.addRecentMessage("Push1519 行会祈福信息: ");
			Logger.debug("Push1519","Push1519 行会祈福信息: ");
		}
	}
}
