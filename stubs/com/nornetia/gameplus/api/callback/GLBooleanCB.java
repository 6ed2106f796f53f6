/*
 * Stand-in for GamePlus' GLBooleanCB (missing from the tree): receives a yes/no result.
 */
package com.nornetia.gameplus.api.callback;

public interface GLBooleanCB extends GLAPICallback {

	void onSuccess(boolean result);
}
