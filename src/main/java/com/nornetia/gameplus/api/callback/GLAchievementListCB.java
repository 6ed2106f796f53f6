/*
 * Callback for requests that return achievement lists; onFailure(String) comes from the parent
 * GLAPICallback.
 */
package com.nornetia.gameplus.api.callback;

import com.nornetia.gameplus.api.GLAchievement;

import java.util.List;

public interface GLAchievementListCB extends GLAPICallback {

	/**
	 * 成功返回
	 * @param achievements
	 */
	void onSuccess(List<GLAchievement> achievements);

}
