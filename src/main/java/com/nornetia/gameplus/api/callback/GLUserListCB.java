/*
 * Callback for requests returning users, such as friends or players in a game.
 */
package com.nornetia.gameplus.api.callback;

import com.nornetia.gameplus.api.GLUser;

import java.util.List;

public interface GLUserListCB extends GLAPICallback {
	
	/**
	 * 成功返回
	 * @param users
	 */
	void onSuccess(List<GLUser> users);

}
