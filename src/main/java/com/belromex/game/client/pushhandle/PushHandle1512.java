/*
 * Delivers a guild member page reply to the guild main window. The message is cast to
 * MembersPageResponse, so any other message type fails with a ClassCastException. Outside the game
 * it only logs a warning, and in debug mode the page number is added to the recent-message list.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.MembersPageResponse;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 1512 行会成员列表返回
 */
public class PushHandle1512 implements PushHandler {
	private static final String logTag = PushHandle1512.class.getCanonicalName();
	private	GameClientManager gameContext = null;
	
	public PushHandle1512() {
		gameContext = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message) {
		MembersPageResponse m = (MembersPageResponse)message;
		GameController ctx = gameContext.getGameContext();
		if (ctx.isInGame())
		{
			ctx.gameScene.guildMainWindow.showMembers(m);	
		}
		else
		{
			Logger.warn(logTag, "不在游戏中");
		}
		
		if( Logger.isDebugEnabled() ) {
			String text = "Push1512 行会成员列表返回: " + m.page;
			ctx.addRecentMessage(text);
			Logger.debug("Push1512",text);
		}
	}

}
