/*
 * Answers a logout request while in game. A permitted logout opens the menu panel with offline
 * time and experience, and a refused one shows the server text in the notice window.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.OfflineRewardRsp;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 登出
 *
 */
public class PushHandle1005 implements PushHandler {
	@Override
	public void handle(AbstractMessage message){
		OfflineRewardRsp pack = (OfflineRewardRsp)message;
		GameController context = GameController.getInstance();
		
		if(context.isInGame()){
			
			GameScene scene = context.gameScene;
					
			if (pack.canLogout == 1) {//退出
				// Converts milliseconds to whole minutes with integer division, e.g. 5,430,000 /
				// 1000 / 60 = 90.
				scene.menuPanel.offlineTime = pack.totalOfflineTime/1000/60;
				scene.menuPanel.offlineExp = pack.totalOfflineExp;
				scene.menuPanel.show();
			} else {
				context.noticeWindow.loadSprite(pack.getMsg());
			}
		}
		if(Logger.isDebugEnabled()){
			String str = "Push1005 登出确认: " + ((pack.canLogout == 1)?"可":"不可");
			context.addRecentMessage(str);
			Logger.debug("unpakPush1005", str);
		}
	}
}
