/*
 * Fills and shows the NPC option panel from an NpcDialogAltPush with skip-close turned on. It
 * loads the icon sprite, welcome text, name and the options copied in message order, hides other
 * widgets, then shows the panel and attPageBgWindow. No in-game check is made; the current scene
 * from the client is used directly. When debug logging is on, two traces are recorded.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.NpcDialogAltPush;
import com.gartaro.game.message.NpcOption;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1143 implements PushHandler {
	private GameClientManager gameClient;
	
	public PushHandle1143(){
		this.gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage msg) {
		NpcDialogAltPush npcDialogPush = (NpcDialogAltPush)msg;
		GameScene gameScene = gameClient.getCurrentScene();
		GameController gameContext = gameClient.getGameContext();

		// The NpcDialogPush2 handler sets this to false, so the flag stays at the value from
		// whichever push came last.
		gameScene.npcOptionPanel.setSkipClose(true);
		gameScene.npcOptionPanel.loadSprite(npcDialogPush.npcDialog.icon);
		gameScene.npcOptionPanel.setTextLines(npcDialogPush.npcDialog.welcome);
		gameScene.npcOptionPanel.setDetailLines(npcDialogPush.npcDialog.name);

		// One option per dialog option, in message order; an empty list gives an empty array.
		int size = npcDialogPush.npcDialog.options.size();
		NpcOption[] options = new NpcOption[size];
		for(int i = 0;i < size;i++){
			options[i] = (NpcOption)npcDialogPush.npcDialog.options.get(i);
		}
		gameScene.npcOptionPanel.setOptions(options);

		// Hiding comes after the panel is filled and before it is shown.
		gameScene.hideWidgetsExcept(gameScene.npcOptionPanel);
		gameScene.npcOptionPanel.show();
		// Shown after hideWidgetsExcept, so that call does not hide it.
		gameScene.attPageBgWindow.show();		

		// Both traces need debug logging; each adds one recent message and one log line.
		if(Logger.isDebugEnabled()){
			gameContext.addRecentMessage("Push1143 \u4fee\u7406\u7834\u788e\u88c5\u5907");
			Logger.debug("Push1143", "Push1143 \u4fee\u7406\u7834\u788e\u88c5\u5907");
		}
		if(Logger.isDebugEnabled()){
			gameClient.getGameContext().addRecentMessage("Push1143 \u4fee\u7406\u7834\u788e\u88c5\u5907: ");
			Logger.debug("unpakPush1143", "Push1143 \u4fee\u7406\u7834\u788e\u88c5\u5907: ");
		}
	}
}
