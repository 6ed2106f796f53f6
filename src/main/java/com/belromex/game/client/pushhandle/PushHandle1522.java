/*
 * Reacts to the player joining a guild. The guild name from the message is shown in a tip, stored
 * as the player role's guildName, and any visible secondary guild window is asked to close. The
 * debug trace is written before the in-game check, so it appears even when the join arrives
 * outside the game.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GuildNameMessage;
import com.gartaro.legend.R;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 1522 通知客户端加入了行会
 */

public class PushHandle1522 implements PushHandler {

	private static final String logTag = PushHandle1522.class.getCanonicalName();
	private GameClientManager gameContext = null;
	
	public PushHandle1522() {
		gameContext = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage message)
	{
		GuildNameMessage m = (GuildNameMessage)message;
		// Unlike most handlers here, the controller is taken straight from the singleton rather
		// than through gameContext.
		GameController ctx = GameController.getInstance();
		String str = m.getGuildName();
		if (Logger.isDebugEnabled()) {
			String text = "Push1522 通知客户端加入了行会"+str;
			ctx.addRecentMessage(text);
			Logger.debug(logTag,text);
		}
		if (ctx.isInGame())
		{
			GameScene scene = ctx.gameScene;
			GameUtils.showMessage(AppConfig.getContext().getString(R.string.guild_join_tip)+str);
			scene.playerRole.guildName = str;
			if (scene.guildMainWindow2.visible) {
				scene.guildMainWindow2.requestClose();
			}
		}
		else
		{
			Logger.warn(logTag, "不在游戏中");
		}		
	}
}
