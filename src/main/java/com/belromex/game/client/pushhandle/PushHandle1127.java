/*
 * Handles a PromptMessage by its type byte. Types 1 and 3 become ItemTemplate panels added to the
 * client's queuedActions. Type 2 fills and opens the scene's input popup window when the player is
 * in game. Type 4 is passed whole to PushMessageDispatcher under key 1127, type 50 does nothing
 * and any other type is logged as an error. For every type except 4, the handler then hides a
 * window chosen by the trigger value and enables the popup window again.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.NpcOption;
import com.gartaro.game.message.PromptMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ItemTemplate;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.PushMessageDispatcher;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 功能弹板、输入功能弹板的处理器
 */
public class PushHandle1127 implements PushHandler {
	/**
	 * Set in the constructor from the controller's packetHandler, so the controller must hold it
	 * before this handler is built.
	 */
	private GameClientManager gameClient;
	
	/**
	 * Being final bytes set from constants, these are constant variables, which lets the switch
	 * below use them as case labels.
	 */
	private final byte functionPopupType = 1;
	private final byte inputPopupType = 2;

	public PushHandle1127(){
		this.gameClient = GameController.getInstance().packetHandler;
	}
	
	@Override
	public void handle(AbstractMessage msg) {
		PromptMessage pm = (PromptMessage) msg;
		boolean isIgnoreSceneAnalyse = false; // 是否忽略客户端界面的随后处理
		
		switch(pm.type){
		// ItemTemplate fields carry the prompt data: name holds the text, level the alignment,
		// quality the time, slot the default id, count the option flag and price the trigger.
		case functionPopupType: {
			ItemTemplate panelIt = new ItemTemplate();
			panelIt.name = pm.text;
			panelIt.level = pm.align;
			panelIt.quality = pm.time;
			panelIt.slot = pm.defaultId;
			panelIt.count = pm.hasMBOption;
			panelIt.price = pm.trigger;
			
			// With no options, a single close option is supplied (id 0, client function 53), and
			// slot, which held the default id, is reset to 0, the index of that only entry.
			if(null == pm.options){
				panelIt.slot = 0;
				panelIt.attrs = new NpcOption[1];
				panelIt.attrs[0] = new NpcOption();
				panelIt.attrs[0].id = 0;
				panelIt.attrs[0].title = AppConfig.getContext().getString(R.string.close);
				panelIt.attrs[0].clientFunction = 53;
			}else{
				// Otherwise the options are copied into an array in the order the message lists
				// them; an empty list gives an empty array.
				int size = pm.options.size();
				panelIt.attrs = new NpcOption[size];
				for(int i = 0; i < size; i++){
					panelIt.attrs[i] = (NpcOption)pm.options.get(i);
				}
			}
			
			gameClient.queuedActions.add(panelIt);
			
			if (Logger.isDebugEnabled()) {
				String message = "Push1127 \u529f\u80fd\u5f39\u677f: " + pm.type;
				gameClient.getGameContext().addRecentMessage(message);
				Logger.debug("unpakPush1127", message);
			}
		} break;
		
		case inputPopupType:{
			GameController gameContext = gameClient.getGameContext();
			// Outside the game nothing is opened here, but the debug trace and the trigger
			// handling after the switch still run.
			if (gameContext.isInGame()) {
				gameContext.gameScene.popupWindow.layoutMode = pm.align;
				gameContext.gameScene.popupWindow.setTimeout(pm.time);
				gameContext.gameScene.popupWindow.maxLength = pm.maxSize;
				gameContext.gameScene.popupWindow.mode = pm.inputType;
				// cancelIndex takes the default id, and is reset to 0 below when the close option
				// is the only entry.
				gameContext.gameScene.popupWindow.cancelIndex = pm.defaultId;
				gameContext.gameScene.popupWindow.hasCheckbox = pm.hasMBOption;
				gameContext.gameScene.popupWindow.trigger = pm.trigger;
				NpcOption[] options;
				if (null == pm.options) {
					gameContext.gameScene.popupWindow.cancelIndex = 0;
					options = new NpcOption[1];
					options[0] = new NpcOption();
					options[0].id = 0;
					options[0].title = AppConfig.getContext().getString(R.string.close);
					options[0].clientFunction = 53;
				} else {
					int size = pm.options.size();
					options = new NpcOption[size];
					for (int i = 0; i < size; i++) {
						options[i] = (NpcOption)pm.options.get(i);
					}
				}
				gameContext.gameScene.popupWindow.open(pm.text, options);
			}
			
			if (Logger.isDebugEnabled()) {
				String message = "Push1127 \u8f93\u5165\u529f\u80fd\u5f39\u677f: " + pm.type;
				gameClient.getGameContext().addRecentMessage(message);
				Logger.debug("unpakPush1127", message);
			}
			
		}break;
		
		// Type 3 always gets just the close option, whatever options the message holds, and its
		// default id is not read.
		case 3: {
			ItemTemplate eventPanel = new ItemTemplate();
			eventPanel.name = pm.text;
			eventPanel.level = pm.align;
			eventPanel.quality = pm.time;
			eventPanel.count = pm.hasMBOption;
			eventPanel.price = pm.trigger;
			
			eventPanel.slot = 0;
			eventPanel.attrs = new NpcOption[1];
			eventPanel.attrs[0] = new NpcOption();
			eventPanel.attrs[0].id = 0;
			eventPanel.attrs[0].title = AppConfig.getContext().getString(R.string.close);
			eventPanel.attrs[0].clientFunction = 53;
			
			gameClient.queuedActions.add(eventPanel);
			
			if (Logger.isDebugEnabled()) {
				String message = "Push1127 \u529f\u80fd\u5f39\u677f: " + pm.type;
				gameClient.getGameContext().addRecentMessage(message);
				Logger.debug("unpakPush1127", message);
			}
		} break;
		case 4: // 新手指引板
			// The whole message goes to the dispatcher; setting the flag skips the scene handling
			// after the switch, so the popup window is left as it was.
			PushMessageDispatcher.getInstance().put(1127, msg);
			isIgnoreSceneAnalyse = true;
			if (Logger.isDebugEnabled()) {
				String message = "Push1127 \u6307\u5f15\u63d0\u793a\u677f: " + pm.type;
				gameClient.getGameContext().addRecentMessage(message);
				Logger.debug("unpakPush1127", message);
			}
			break;
		// Type 50 does nothing here but still reaches the trigger handling and popup enabling
		// below, as unknown types do.
		case 50:
			break;
		default:
			Logger.error("PushHandle1127", "\u5f39\u677f\u7c7b\u578b\u4e0d\u5bf9\uff0ctype:" + pm.type);
			break;
		}
		
		// Runs after the switch for every type except 4, reading the scene from the client rather
		// than from the in-game check.
		if (!isIgnoreSceneAnalyse){
			GameScene scene = gameClient.getCurrentScene();
			// Trigger 1 hides popupWindow and 2 hides attPageBgWindow; any other value hides
			// neither.
			switch(pm.trigger){
				case 1:
					scene.popupWindow.setVisible(false);
					break;
				case 2:
					scene.attPageBgWindow.setVisible(false);
					break;
			}
			
			// The popup stops waiting (is enabled again) for every type except 4.
			scene.popupWindow.setDisabled(false);		
		}
	}
}
