/*
 * Stand-in for GamePlus' GLUser (missing from the tree): a platform user and what can be asked
 * about the signed-in one (GLUserImpl).
 */
package com.nornetia.gameplus.api;

import com.nornetia.gameplus.api.callback.GLGameListCB;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.callback.GLUserListCB;

public abstract class GLUser {
	public String id;
	public String name;
	public String portrait;
	public String sex;
	public String points;
	public String level;
	public String newMsgCount;

	public abstract void getMyFriends(GLUserListCB cb);

	public abstract void getMyGames(GLGameListCB cb);

	public abstract void getLoginUser(GLUserCB cb);

	public abstract void getNewMessageCount(GLUserCB cb);
}
