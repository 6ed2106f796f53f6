/*
 * Opens the NPC dialog panel from an NpcDialogRsp when the player is in game. All other widgets
 * are hidden, then the panel gets the icon sprite, the welcome text, the name and the options in
 * message order, and is shown. Unless the icon equals "020" ignoring case, the ScriptRunner is
 * then paused.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.NpcDialogRsp;
import com.gartaro.game.message.NpcOption;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle1129 implements PushHandler {
	@Override
	public void handle(AbstractMessage msg) {
		// 打开Npc对话框
		NpcDialogRsp dialog = (NpcDialogRsp)msg;
		GameScene gameScene;
		GameController gameContext = GameController.getInstance();
		if(gameContext.isInGame()){
			gameScene = gameContext.gameScene;
			// Hiding comes first, so the NPC panel is the only widget left visible once it is
			// filled and shown.
			gameScene.hideWidgetsExcept(gameScene.npcOptionPanel);
			gameScene.npcOptionPanel.loadSprite(dialog.npcDialog.icon);
			gameScene.npcOptionPanel.setTextLines(dialog.npcDialog.welcome);
			gameScene.npcOptionPanel.setDetailLines(dialog.npcDialog.name);
			int size = dialog.npcDialog.options.size();
			NpcOption[] options = new NpcOption[size];
			for (int j = 0; j < size; j++) {
				options[j] = (NpcOption) dialog.npcDialog.options.get(j);
			}
			gameScene.npcOptionPanel.setOptions(options);
			gameScene.npcOptionPanel.show();
			
			// The pause depends only on the icon value; any icon other than "020", in any letter
			// case, pauses the script runner.
			if(!dialog.npcDialog.icon.equalsIgnoreCase("020")){
				ScriptRunner.getInstance().setPaused(true);
			}
		}
		if(Logger.isDebugEnabled()){
			gameContext.addRecentMessage("Push1129 \u63a5\u6536NPC\u4fe1\u606f");
			Logger.debug("unpakPush1129", "Push1129 \u63a5\u6536NPC\u4fe1\u606f");
		}
	}
}
