/*
 * Handles a push carrying a map list. When a scene exists, it replaces the room state's items with
 * one BagMessage copied from each GameMap, in push order. It then sets the scene's idleMode, which
 * the later room pushes read to choose their PVP branch over their PVE branch. The client manager
 * is read from the GameController singleton at construction, so packetHandler must be set before
 * this handler is built.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GameMap;
import com.gartaro.game.message.Push3001Message;
import com.belromex.game.client.element.BagMessage;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

/**
 * 进入副本选项 (push -3000, Push3001Message: -3001 is the room list, PushHandle3001)
 */
public class PushHandle3000 implements PushHandler {
	private GameClientManager client = null;
	
	public PushHandle3000() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage abstractMessage) throws MessageProcessException {
		Push3001Message push = (Push3001Message) abstractMessage;
		GameController context = client.getGameContext();
		GameScene scene = context.gameScene;
		if (scene != null) {
			//进入副本
			if (scene.roomState != null) {
				if (!scene.roomState.items.isEmpty()) {
					scene.roomState.items.clear();
				}
				// An empty map list leaves the items empty. idleMode is still set even when
				// roomState is null.
				for (GameMap map : (List<GameMap>) push.maps) {
					BagMessage bag = new BagMessage();
					bag.copyFrom(map);
					scene.roomState.items.add(bag);
				}
			}
			scene.idleMode = true;
			
			if (Logger.isDebugEnabled()) {
				String text = "Push3001 建立副本选项";
				context.addRecentMessage(text);
				Logger.debug("unpakPush3001", text);
			}
		}
	}

}
