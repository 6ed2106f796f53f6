/*
 * Serves the signed-in user's friends, games, profile and new-message count by handing requests to
 * invoker helpers. Each method first checks GamePlus for a user id. When it is null, the method
 * reports "No current user info." to the callback synchronously and sends no request.
 */
package com.nornetia.gameplus.api.impl;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.GLUser;
import com.nornetia.gameplus.api.callback.GLGameListCB;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.callback.GLUserListCB;
import com.nornetia.gameplus.api.util.GLGameInvoker;
import com.nornetia.gameplus.api.util.GLUserInvoker;
import com.nornetia.gameplus.network.RequestConstant;

public class GLUserImpl extends GLUser {

	@Override
	public void getMyFriends(GLUserListCB cb) {
		if (GamePlus.getUserId() != null) {
			GLUserInvoker.invokeForUserList(cb, RequestConstant.getUserFriends(GamePlus.getUserId()));
		} else {
			cb.onFailure("No current user info.");
		}
	}

	@Override
	public void getMyGames(GLGameListCB cb) {
		if (GamePlus.getUserId() != null) {
			GLGameInvoker.invokeForGameList(cb, RequestConstant.getUserGames(GamePlus.getUserId()));
		} else {
			cb.onFailure("No current user info.");
		}
	}

	@Override
	public void getLoginUser(GLUserCB cb) {
		if (GamePlus.getUserId() != null) {
			// The profile request takes no user id, but the same user id check still gates it.
			GLUserInvoker.invokeForLoginUserInfo(cb, RequestConstant.getMyProfile());
		} else {
			cb.onFailure("No current user info.");
		}
	}

	@Override
	public void getNewMessageCount(GLUserCB cb) {
		if (GamePlus.getUserId() != null) {
			GLUserInvoker.invokeForLoginUserMessageCount(cb, RequestConstant.getProfileNumData(GamePlus.getUserId()));
		} else {
			cb.onFailure("No current user info.");
		}
	}

}
