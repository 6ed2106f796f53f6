/*
 * Callback for requests that return a game's leaderboards; failure reporting comes from
 * GLAPICallback.
 */
package com.nornetia.gameplus.api.callback;

import com.nornetia.gameplus.api.GLLeaderboard;

import java.util.List;

public interface GLLeaderboardListCB extends GLAPICallback {
	
	/**
	 * 成功返回
	 * @param leaderboards
	 */
	void onSuccess(List<GLLeaderboard> leaderboards);

}
