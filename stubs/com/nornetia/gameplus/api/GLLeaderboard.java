/*
 * Stand-in for GamePlus' GLLeaderboard (missing from the tree): one leaderboard of the game
 * (GLLeaderboardImpl).
 */
package com.nornetia.gameplus.api;

import com.nornetia.gameplus.api.callback.GLBooleanCB;
import com.nornetia.gameplus.api.callback.GLRankingListCB;

public abstract class GLLeaderboard {
	public String id;
	public String name;
	public String icon;

	public abstract void getUsersRankings(String searchKey, GLRankingListCB cb);

	public abstract void getFriendsRankings(GLRankingListCB cb);

	public abstract void submitScore(String score, GLBooleanCB cb);
}
