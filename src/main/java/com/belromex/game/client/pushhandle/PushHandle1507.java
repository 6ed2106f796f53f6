/*
 * Resets the guild main window when the push arrives during a game, without reading any message
 * field. Outside a game only a warning is logged, and the debug record is written in both cases.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 退出行会协议返回
 */
public class PushHandle1507 implements PushHandler {

	private static final String logTag = PushHandle1507.class.getCanonicalName();

	private GameClientManager context = null;

	public PushHandle1507() {
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		GameController gameContext = context.getGameContext();
		if (Logger.isDebugEnabled()) {
			String message = "Push1507退出行会成功 ";
			gameContext.addRecentMessage(message);
			Logger.log(logTag, message);
		}
		if (gameContext.isInGame()) {
			gameContext.gameScene.guildMainWindow.reset();
		} else {
			Logger.warn(logTag, "不在游戏中");
		}
	}
}
