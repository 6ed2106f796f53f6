/*
 * Fills the guild main window with the pushed guild information and shows it, but only while in a
 * game; otherwise a warning is logged. The debug record is written before the in-game check, so it
 * appears even when the push is not applied.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PostMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 当前行会信息返回，行会主界面数据
 */
public class PushHandle1504 implements PushHandler {

	private static final String logTag = PushHandle1504.class.getCanonicalName();

	private GameClientManager context = null;

	public PushHandle1504() {
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		PostMessage resp =(PostMessage) msgbase;
		GameController gameContext = context.getGameContext();
		if (Logger.isDebugEnabled()) {
			String message = "Push1504 当前行会信息 ";
			gameContext.addRecentMessage(message);
			Logger.log(logTag, message);
		}
		if (gameContext.isInGame()) {
			gameContext.gameScene.guildMainWindow.updateGuildInfo(resp);
			gameContext.gameScene.guildMainWindow.show();
		} else {
			Logger.warn(logTag, "不在游戏中");
		}
	}
}
