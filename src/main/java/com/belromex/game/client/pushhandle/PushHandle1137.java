/*
 * Turns a TransfersPush into options of the NPC option panel when the player is in game. Other
 * widgets are hidden first. Each TransferMessage gives one NpcOption with its id, client function
 * -127 and a title made of name, money and the localized gold word. The panel's sprite and text
 * lines are not set here, so they stay as before.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.NpcOption;
import com.gartaro.game.message.TransfersPush;
import com.gartaro.game.message.TransferMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 传送列表
 */
public class PushHandle1137 implements PushHandler {
	@Override
	public void handle(AbstractMessage msg) {
		TransfersPush transfersPush = (TransfersPush)msg;
		GameController gameContext = GameController.getInstance();
		if(gameContext.isInGame()){
			GameScene gameScene = gameContext.gameScene;
			
			// Hiding comes before the options are set, so only the NPC panel stays visible.
			gameScene.hideWidgetsExcept(gameScene.npcOptionPanel);
		
			// One option per transfer, in message order; an empty list gives the panel no options.
			int len = transfersPush.transfers.size();
			NpcOption[] options = new NpcOption[len];	
			for(int i = 0;i < len;i++){
				TransferMessage tf = (TransferMessage)transfersPush.transfers.get(i);
				options[i] = new NpcOption();
				options[i].id = tf.id;
				options[i].clientFunction = -127;
				// For example, a transfer named "Port" costing 200 gives the title "Port    200"
				// followed by the localized gold string.
				options[i].title = tf.name + "    " + tf.money + AppConfig.getContext().getString(R.string.gold);
			}
			gameScene.npcOptionPanel.setOptions(options);
			gameScene.npcOptionPanel.show();
		}
		if (Logger.isDebugEnabled()) {
			String message = "Push1137 \u4f20\u9001\u5217\u8868: " + transfersPush.transfers.size();
			gameContext.addRecentMessage(message);
			Logger.debug("unpakPush1137", message);
		}
	}
}
