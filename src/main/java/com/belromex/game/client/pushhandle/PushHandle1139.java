/*
 * Opens the NPC option panel for a guild welfare dialog when the player is in game. After hiding
 * other widgets it loads the icon sprite, welcome text and name. When the push carries welfare
 * entries, it builds one option array with those entries first and the dialog's own options after.
 * With a null or empty welfare list setOptions is not called, so the panel keeps the options it
 * held before.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GuildWeal;
import com.gartaro.game.message.NpcDialogGuildWealPush;
import com.gartaro.game.message.NpcOption;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.List;

public class PushHandle1139 implements PushHandler {
	@Override
	public void handle(AbstractMessage msg) {
		// 行会福利
		NpcDialogGuildWealPush dialogG = (NpcDialogGuildWealPush)msg;
		GameController gameContext = GameController.getInstance();
		GameScene gameScene;
		if(gameContext.isInGame()){
			gameScene = gameContext.gameScene;
			gameScene.hideWidgetsExcept(gameScene.npcOptionPanel);
			gameScene.npcOptionPanel.loadSprite(dialogG.npcDialog.icon);
			gameScene.npcOptionPanel.setTextLines(dialogG.npcDialog.welcome);
			gameScene.npcOptionPanel.setDetailLines(dialogG.npcDialog.name);
			List<GuildWeal> guildWeals = dialogG.guildWeals;
			// Both null and empty lists skip the option rebuild, leaving the panel's earlier
			// options in place.
			if(null != guildWeals && !guildWeals.isEmpty()){
				int len = guildWeals.size();
				int size = dialogG.npcDialog.options.size();
				// Sized for both lists: 2 welfare entries and 3 dialog options give 5 slots,
				// indices 0–1 for welfare and 2–4 for dialog options 0–2.
				NpcOption[] options = new NpcOption[len+size];	
				for(int i = 0;i < len;i++){
					options[i] = new NpcOption();
					GuildWeal guildWeal = guildWeals.get(i);
					options[i].id = guildWeal.id;
					options[i].title = guildWeal.title;
					// Each welfare option takes the entry's id and title with client function
					// -126.
					options[i].clientFunction = -126;
				}
				
				for(int j = len;j < (len+size);j++){
					// j-len maps the array index back into the dialog's option list, starting at
					// 0.
					options[j] = (NpcOption)dialogG.npcDialog.options.get(j-len);
				}
				gameScene.npcOptionPanel.setOptions(options);
			}
			
			gameScene.npcOptionPanel.show();
		}
		if (Logger.isDebugEnabled()) {
			gameContext.addRecentMessage("Push1139 \u884c\u4f1a\u798f\u5229\u5217\u8868");
			Logger.debug("unpakPush1139", "Push1139 \u884c\u4f1a\u798f\u5229\u5217\u8868");
		}
	}
}
