/*
 * Hands a pushed role status change to guildMainWindow.updateMemberState while in a game, and
 * otherwise logs a warning. The debug record is written first, so it appears in both cases.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RoleInfoResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 行会成员状态改变更新行会主界面成员列表
 */
public class PushHandle1508 implements PushHandler {

	private static final String logTag = PushHandle1508.class.getCanonicalName();

	private GameClientManager context = null;

	public PushHandle1508() {
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		GameController gameContext = context.getGameContext();
		RoleInfoResponse resp =(RoleInfoResponse) msgbase;
		if (Logger.isDebugEnabled()) {
			String message = "Push1508 行会成员状态改变 ";
			gameContext.addRecentMessage(message);
			Logger.log(logTag, message);
		}
		if (gameContext.isInGame()) {
			gameContext.gameScene.guildMainWindow.updateMemberState(resp);
		} else {
			Logger.warn(logTag, "不在游戏中");
		}
	}
}
