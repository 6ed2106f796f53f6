package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TypeMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * Opens the screen selected by type: 0 for the guild window, 1 for the attack window. Other types do
 * nothing but are still logged.
 */
public class PushHandle1503 implements PushHandler {

	private GameClientManager context = null;

	public PushHandle1503() {
		this.context = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage msgbase) {
		TypeMessage resp = (TypeMessage) msgbase;
		GameController gameContext = context.getGameContext();
		// Outside the game the push is ignored and not logged.
		if (gameContext.isInGame())
		{
			GameScene sceneState = context.getCurrentScene();
			switch (resp.type)
			{
			case 0:
			{
				// Acts only when the guild window is not already showing.
				if(!sceneState.guildMainWindow.isVisible()){
					sceneState.guildMainWindow.show();
					sceneState.guildMainWindow.selectTab(0);
				}
			}
			break;
			case 1:
			{
				if (!MissionManager2.getInstance().attackWindow.isVisible()){
					MissionManager2.getInstance().attackWindow.show();
				}else{
					// An attack window that is already open is flagged for refresh instead of
					// being shown again.
					MissionManager2.getInstance().attackWindow.refresh();
				}
			}
			break;
			default:
				break;
			}
			if (Logger.isDebugEnabled()) {
				String message = "Push1503 通知客户端打开指定的界面: " + resp.type;
				gameContext.addRecentMessage(message);
				Logger.log("unpakPush1503", message);
			}
		}
	}
}
