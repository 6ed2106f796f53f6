/*
 * Receives the player's overall achievement categories and stores them in
 * AchievementPanel.pendingData, releasing any previous copy first. It also empties the static list
 * filled by the 7052 handler, so that list starts over after each summary.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.TopCategoriesResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.widgets.ui.achievement.AchievementPanel;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * 玩家总成就
 */
public class PushHandle7051 implements PushHandler {

	private GameClientManager client = null;

	public PushHandle7051() {
		client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException {
		TopCategoriesResponse data = (TopCategoriesResponse) message;
		// The old object is cleaned up before the reference is replaced, so only one pending copy
		// is held at a time.
		if (AchievementPanel.pendingData != null) {
			AchievementPanel.pendingData.cleanup();
			AchievementPanel.pendingData = null;
		}
		AchievementPanel.pendingData = new TopCategoriesResponse();
		AchievementPanel.pendingData.copyFrom(data);
		GameController controller = client.getGameContext();

		PushHandle7052.achievements.clear();

		if (Logger.isDebugEnabled()) {
			StringBuffer buff = new StringBuffer();
			buff.append("Push7051 玩家所获得的所有成就: ");
			// Reports the number of top categories in the stored copy, not in the incoming
			// message.
			buff.append(AchievementPanel.pendingData.getTopCategories().size());
			controller.addRecentMessage(buff.toString());
			Logger.debug("unpakPush7051", buff.toString());
		}

	}

}
