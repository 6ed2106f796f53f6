/*
 * Marks a new guild application on the guild main window. The message body is never read; only its
 * arrival matters. Outside the game the notice is dropped with a warning, and the debug trace is
 * written before that check.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 1523 行会用户申请通知
 */

public class PushHandle1523 implements PushHandler {

	private static final String logTag = PushHandle1523.class.getCanonicalName();
	private GameClientManager gameContext = null;
	
	public PushHandle1523() {
		gameContext = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message)
	{
		GameController ctx = GameController.getInstance();
		
		if( Logger.isDebugEnabled() ) 
		{
			String text = "Push1523 通知行会管理者有人申请行会";
			ctx.addRecentMessage(text);
			Logger.debug(logTag,text);
		}
		
		if (ctx.isInGame())
		{
			ctx.gameScene.guildMainWindow.markNewApplication();
		}
		else
		{
			Logger.warn(logTag, "不在游戏中");
		}
		
		
	}

}
