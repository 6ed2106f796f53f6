/*
 * Stand-in for GamePlus' GLUserCB (missing from the tree): receives the signed-in or asked-for user.
 */
package com.nornetia.gameplus.api.callback;

import com.nornetia.gameplus.api.GLUser;

public interface GLUserCB extends GLAPICallback {

	void onSuccess(GLUser user);
}
