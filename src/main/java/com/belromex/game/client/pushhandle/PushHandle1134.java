/*
 * Fills the current scene's achievementWindow from an NpcDialogPush when the player is in game:
 * icon sprite, welcome text, name and the options copied in message order. It then hides every
 * other widget, shows the window and shows attPageBgWindow too. Outside the game only the debug
 * trace runs.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.NpcDialogPush;
import com.gartaro.game.message.NpcOption;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1134 implements PushHandler {
	private GameClientManager gameClient;
	public PushHandle1134(){
		this.gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage msg) {
		NpcDialogPush npcDialogPush = (NpcDialogPush)msg;
		GameController gameContext = gameClient.getGameContext();
		GameScene gameScene;
		if(gameContext.isInGame()){
			gameScene = gameClient.getCurrentScene();
			gameScene.achievementWindow.loadSprite(npcDialogPush.npcDialog.icon);
			gameScene.achievementWindow.setTextLines(npcDialogPush.npcDialog.welcome);
			gameScene.achievementWindow.setDetailLines(npcDialogPush.npcDialog.name);
			
			// Options are copied into a fresh array in message order; an empty list gives an empty
			// array.
			int size = npcDialogPush.npcDialog.options.size();
			NpcOption[] options = new NpcOption[size];
			for(int i = 0;i < size;i++){
				options[i] = (NpcOption)npcDialogPush.npcDialog.options.get(i);
			}
			gameScene.achievementWindow.setOptions(options);	
			// Content is set before other widgets are hidden, and the window is shown only after
			// that.
			gameScene.hideWidgetsExcept(gameScene.achievementWindow);
			gameScene.achievementWindow.show();
			// attPageBgWindow is shown after hideWidgetsExcept; shown earlier, that call would
			// hide it again.
			gameScene.attPageBgWindow.show();
		}

		if (Logger.isDebugEnabled()) {
			gameContext.addRecentMessage("Push1132 NPC\u51fa\u552e\u7684\u5546\u54c1\u4fe1\u606f");
			Logger.debug("unpakPush1132", "Push1132 NPC\u51fa\u552e\u7684\u5546\u54c1\u4fe1\u606f");
		}
	}
}
