/*
 * Stores a refine grade result in two static fields shared by every ShakeWindow: grade goes to
 * tagPrefix and gradeLevel to tagSuffix. The item at the window's selected slot is also read, so
 * selectedSlot must be a valid index into items or get throws.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.GradeRsp;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ChatLineMessage;
import com.belromex.game.equip2.ShakeWindow;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 洗练炼化
 */
public class PushHandle1611 implements PushHandler {
	
	private GameClientManager gameContext = null;
	
	public PushHandle1611() {
		gameContext = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) {
		GradeRsp m = (GradeRsp)message;
		
		GameScene scene = gameContext.getCurrentScene();
		GameController ctx = gameContext.getGameContext();
		
		ShakeWindow bagView = scene.bagPanel2;
		ChatLineMessage rb = bagView.items.get(bagView.selectedSlot);
		// Because these fields are static, the values stay set until the next grade reply
		// overwrites them.
		ShakeWindow.tagPrefix = m.grade;
		ShakeWindow.tagSuffix = m.gradeLevel;
		
		if( Logger.isDebugEnabled() ) {
			String text = "Push1611 洗炼结果: " + m.grade + ",品阶等级: " + m.gradeLevel;
			ctx.addRecentMessage(text);
			Logger.debug("unpakPush1611",text);
		}
	}

}
