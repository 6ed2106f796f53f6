/*
 * Forwards game-level queries to invoker helpers, building each request from the game id
 * registered in GamePlus. Achievement, leaderboard and player lists need only the game id. Friends
 * and unlocked achievements also need the current user id, and they fail at once with "No current
 * user info." when it is null, without sending anything.
 */
package com.nornetia.gameplus.api.impl;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.GLGame;
import com.nornetia.gameplus.api.callback.GLAchievementListCB;
import com.nornetia.gameplus.api.callback.GLLeaderboardListCB;
import com.nornetia.gameplus.api.callback.GLUserListCB;
import com.nornetia.gameplus.api.util.GLAchievementInvoker;
import com.nornetia.gameplus.api.util.GLLeaderboardInvoker;
import com.nornetia.gameplus.api.util.GLUserInvoker;
import com.nornetia.gameplus.network.RequestConstant;

public class GLGameImpl extends GLGame {

	@Override
	public void getAchievements(GLAchievementListCB cb) {
		// The game id is null if registerGame has not run or exitGamePlus has cleared it.
		GLAchievementInvoker.invokeForAchievementList(cb, RequestConstant.getAchievementList(GamePlus.getGameId()));
	}

	@Override
	public void getLeaderboards(GLLeaderboardListCB cb) {
		GLLeaderboardInvoker.invokeForLeaderboardList(cb, RequestConstant.getLeaderboards(GamePlus.getGameId()));
	}

	@Override
	public void getPlayersInGame(String searchKey, GLUserListCB cb) {
		// searchKey is passed into the request as given, and no signed-in user is required.
		GLUserInvoker.invokeForUserList(cb, RequestConstant.getAllplayersInGame(GamePlus.getGameId(), searchKey));
	}

	@Override
	public void getFriendsInGame(GLUserListCB cb) {
		String userId = GamePlus.getUserId();
		if (userId != null) {
			GLUserInvoker.invokeForUserList(cb, RequestConstant.getFriendsInGame(GamePlus.getGameId(), userId));
		} else {
			cb.onFailure("No current user info.");
		}
	}

	@Override
	public void getUnlockAchievementsInGame(GLAchievementListCB cb) {
		if (GamePlus.getUserId() != null) {
			GLAchievementInvoker.invokeForAchievementList(cb, RequestConstant.getUserUnlockAchievementsInGame(GamePlus.getUserId(), GamePlus.getGameId()));
		} else {
			cb.onFailure("No current user info.");
		}
	}

}
