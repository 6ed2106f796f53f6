/*
 * Callback for requests that return the user's games; failures arrive through GLAPICallback.
 */
package com.nornetia.gameplus.api.callback;

import com.nornetia.gameplus.api.GLGame;

import java.util.List;

public interface GLGameListCB extends GLAPICallback {
	
	/**
	 * 成功返回
	 * @param games
	 */
	void onSuccess(List<GLGame> games);

}
