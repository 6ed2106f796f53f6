/*
 * Shows the NPC option panel from an NpcDialogPush2 with skip-close turned off. It loads the icon
 * sprite, welcome text, name and the options copied in message order, hides other widgets, then
 * shows the panel and attPageBgWindow. No in-game check is made; the current scene from the client
 * is used directly.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.NpcDialogPush2;
import com.gartaro.game.message.NpcOption;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1141 implements PushHandler {
	private GameClientManager gameClient;
	
	public PushHandle1141(){
		this.gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage msg) {
		NpcDialogPush2 npcDialogPush = (NpcDialogPush2)msg;
		GameScene gameScene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();

		// The NpcDialogAltPush handler sets this flag to true, so the panel keeps the value from
		// whichever of the two pushes came last.
		gameScene.npcOptionPanel.setSkipClose(false);
		gameScene.npcOptionPanel.loadSprite(npcDialogPush.npcDialog.icon);
		gameScene.npcOptionPanel.setTextLines(npcDialogPush.npcDialog.welcome);
		gameScene.npcOptionPanel.setDetailLines(npcDialogPush.npcDialog.name);

		// Options are copied into a new array in message order; an empty list gives an empty
		// array.
		int size = npcDialogPush.npcDialog.options.size();
		NpcOption[] options = new NpcOption[size];
		for(int i = 0;i < size;i++){
			options[i] = (NpcOption)npcDialogPush.npcDialog.options.get(i);
		}
		gameScene.npcOptionPanel.setOptions(options);	
		
		// Hiding comes after the panel is filled and before it is shown.
		gameScene.hideWidgetsExcept(gameScene.npcOptionPanel);
		gameScene.npcOptionPanel.show();
		// Shown after hideWidgetsExcept, which would otherwise hide it.
		gameScene.attPageBgWindow.show();		

		if(Logger.isDebugEnabled()){
			gameContext.addRecentMessage("Push1141 \u4fee\u7406\u88c5\u5907");
			Logger.debug("Push1141", "Push1141 \u4fee\u7406\u88c5\u5907");
		}
	}
}
