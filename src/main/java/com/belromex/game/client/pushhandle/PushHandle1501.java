/*
 * Routes a pushed page of guilds to the guild screens. When guildMainWindow is shown, its guild
 * list is updated. Otherwise the message goes to guildMainWindow2, which is then shown. Outside a
 * game only a warning is logged.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GuildsMessage;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1501 implements PushHandler {

	/**
	 * The log tag is this class's fully qualified name.
	 */
	private static final String logTag = PushHandle1501.class.getCanonicalName();

	@Override
	public void handle(AbstractMessage msgbase) {
		GuildsMessage resp = (GuildsMessage) msgbase;
		GameController gameContext = GameController.getInstance();
		if (Logger.isDebugEnabled()) {
			String message = "Push1501 行会列表返回: " + resp.page;
			gameContext.addRecentMessage(message);
			Logger.log(logTag, message);
		}
		if (gameContext.isInGame()) {
			GameScene scene = gameContext.gameScene;
			if (scene.guildMainWindow.shown) {
				scene.guildMainWindow.updateGuilds(resp);
			} else {
				scene.guildMainWindow2.setGuildDetail(resp);
				scene.guildMainWindow2.show();
			}
		} else {
			Logger.warn(logTag, "不在游戏中");
		}
	}
}
