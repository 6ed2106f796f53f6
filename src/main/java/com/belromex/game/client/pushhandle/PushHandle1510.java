/*
 * Calls dissolve on the guild main window when the push arrives during a game, without reading the
 * message body. Outside a game only a warning is logged.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 解散行会协议返回
 */
public class PushHandle1510 implements PushHandler {

	private static final String logTag = PushHandle1510.class.getCanonicalName();

	private GameClientManager context = null;

	public PushHandle1510() {
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		GameController gameContext = context.getGameContext();
		if (Logger.isDebugEnabled()) {
			String message = "Push1510解散行会成功 ";
			gameContext.addRecentMessage(message);
			Logger.log(logTag, message);
		}
		if (gameContext.isInGame()) {
			gameContext.gameScene.guildMainWindow.dissolve();
		} else {
			Logger.warn(logTag, "不在游戏中");
		}
	}
}
