/*
 * Stand-in for GamePlus' GLAchievement (missing from the tree): one achievement of the game
 * (GLAchievementImpl).
 */
package com.nornetia.gameplus.api;

import com.nornetia.gameplus.api.callback.GLBooleanCB;

public abstract class GLAchievement {
	public String id;
	public String name;
	public String description;
	public String icon;
	public String points;

	public abstract void isUnlocked(GLBooleanCB cb);

	public abstract void unlock(GLBooleanCB cb);
}
