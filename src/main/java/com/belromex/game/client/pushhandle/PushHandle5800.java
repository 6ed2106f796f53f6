/*
 * Casts the notification to RankListResponse and hands it to RankManager.handleRankResponse,
 * leaving ranking state to that singleton. The constructor copies the GameController singleton's
 * packetHandler, so that singleton must exist first.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.game.message.RankListResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.ranking.RankManager;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

public class PushHandle5800 implements PushHandler {

	
	private GameClientManager controller = null;

	public PushHandle5800() {
		controller = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(AbstractMessage notification) {
		RankListResponse msg = (RankListResponse) notification;
		RankManager.getInstance().handleRankResponse(msg);
	}
}
