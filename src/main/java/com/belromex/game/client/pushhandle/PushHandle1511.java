/*
 * Passes pushed guild records to guildMainWindow.updateRecords while in a game, and otherwise logs
 * a warning. Unlike the other guild handlers, this one writes its debug record after the update,
 * so an exception thrown from updateRecords skips it.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RecordsResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1511 implements PushHandler {

	private static final String logTag = PushHandle1506.class.getCanonicalName();

	private GameClientManager context = null;

	public PushHandle1511() {
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		RecordsResponse resp =(RecordsResponse) msgbase;
		GameController gameContext = context.getGameContext();
		if (gameContext.isInGame()) {
			gameContext.gameScene.guildMainWindow.updateRecords(resp);
		} else {
			Logger.warn(logTag, "不在游戏中");
		}
		if (Logger.isDebugEnabled()) {
			String message = "Push1511 行会日志: ";
			gameContext.addRecentMessage(message);
			Logger.log("Push1511", message);
		}
	}
}
