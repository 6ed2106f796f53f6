/*
 * Stand-in for GamePlus' GLAPICallback (missing from the tree): the failure half that every API
 * callback shares.
 */
package com.nornetia.gameplus.api.callback;

public interface GLAPICallback {

	void onFailure(String error);
}
