/*
 * Forwards the pushed result of a guild announcement update to the guild main window while in a
 * game, and otherwise only logs a warning. The result type is not checked here, so any value
 * reaches updateAnnouncementResult.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TypeResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 行会公告更新返回信息
 */
public class PushHandle1506 implements PushHandler {

	private static final String logTag = PushHandle1506.class.getCanonicalName();

	private GameClientManager context = null;

	public PushHandle1506() {
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		TypeResponse resp =(TypeResponse) msgbase;
		GameController gameContext = context.getGameContext();
		if (Logger.isDebugEnabled()) {
			String message = "Push1506 通知发起人行会公告更新结果: " + resp.type;
			gameContext.addRecentMessage(message);
			Logger.log(logTag, message);
		}
		if (gameContext.isInGame()) {
			gameContext.gameScene.guildMainWindow.updateAnnouncementResult(resp);
		} else {
			Logger.warn(logTag, "不在游戏中");
		}
	}
}
