/*
 * When the player is in game, looks up the role a TargetIdPush names in the game scene and calls
 * setVisible(false) on it. An id with no matching role is ignored, and the debug trace records the
 * id either way.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TargetIdPush;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 删除actor
 */
public class PushHandle1201 implements PushHandler {
	@Override
	public void handle(AbstractMessage msg) {
		TargetIdPush targetIdPush = (TargetIdPush)msg;
		GameController gameContext = GameController.getInstance();
		GameScene gameScene  = gameContext.gameScene;
		// The scene is read before the in-game check, but it is only used inside it.
		if(gameContext.isInGame()){
			// The target id may not match a role in the scene, so the result is checked for null.
			Role role = gameScene.getRoleById(targetIdPush.getTargetId());		
			if (role != null) {
				role.setVisible(false);
			}
		}

		if (Logger.isDebugEnabled()) {
			String message = "\u5220\u9664\u65e0\u6548\u7684actor: " + targetIdPush.getTargetId();
			gameContext.addRecentMessage(message);		
			Logger.debug("PushHandle1201", message);
		}
	}
}
