package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GuildMemberPageRsp;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * Passes a pushed page of guild roles to guildMainWindow.updateMembers while in a game, and logs a
 * warning otherwise.
 */
public class PushHandle1505 implements PushHandler {

	private static final String logTag = PushHandle1505.class.getCanonicalName();

	private GameClientManager context = null;

	public PushHandle1505() {
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		// The page number from the message is used only in the debug text; the whole message is
		// handed to the window.
		GuildMemberPageRsp resp = (GuildMemberPageRsp) msgbase;
		GameController gameContext = context.getGameContext();
		if (Logger.isDebugEnabled()) {
			String message = "Push1505 申请入会角色列表返回: " + resp.page;
			gameContext.addRecentMessage(message);
			Logger.log(logTag, message);
		}
		if (gameContext.isInGame()) {
			gameContext.gameScene.guildMainWindow.updateMembers(resp);
		} else {
			Logger.warn(logTag, "不在游戏中");
		}
	}
}
