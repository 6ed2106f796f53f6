/*
 * Stand-in for GamePlus' GLGame (missing from the tree): a game on the platform and its lists
 * (GLGameImpl).
 */
package com.nornetia.gameplus.api;

import com.nornetia.gameplus.api.callback.GLAchievementListCB;
import com.nornetia.gameplus.api.callback.GLLeaderboardListCB;
import com.nornetia.gameplus.api.callback.GLUserListCB;

public abstract class GLGame {
	public String id;
	public String name;
	public String icon;
	public String company;

	public abstract void getAchievements(GLAchievementListCB cb);

	public abstract void getLeaderboards(GLLeaderboardListCB cb);

	public abstract void getPlayersInGame(String searchKey, GLUserListCB cb);

	public abstract void getFriendsInGame(GLUserListCB cb);

	public abstract void getUnlockAchievementsInGame(GLAchievementListCB cb);
}
