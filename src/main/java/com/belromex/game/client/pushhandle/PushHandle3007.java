/*
 * Handles the round-start push. It stores the pushed time as selectedIndex and stamps
 * lastSelectTime with the current wall-clock milliseconds. It copies the pushed x and y into the
 * client's pending coordinates. It also zeroes the static reward and penalty maxima in
 * BattleResultManager before the round begins.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Push3007Message;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.room2.BattleResultManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

/**
 * 开始游戏
 */
public class PushHandle3007 implements PushHandler {
	private GameClientManager client = null;
	
	public PushHandle3007() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage abstractMessage) {
		Push3007Message beginRound = (Push3007Message) abstractMessage;
		GameController controller = client.getGameContext();
		GameScene scene = controller.gameScene;
		controller.selectedIndex = beginRound.time;
		controller.lastSelectTime = System.currentTimeMillis();
		client.pendingX = beginRound.x;
		client.pendingY = beginRound.y;
		BattleResultManager.maxReward = 0;
		BattleResultManager.maxPenalty = 0;
		if (Logger.isDebugEnabled()) {
			String text = "Push3007 开始游戏, 时长：" + beginRound.time;
			controller.addRecentMessage(text);
			Logger.debug("unpakPush3007", text);
		}
	}

}
