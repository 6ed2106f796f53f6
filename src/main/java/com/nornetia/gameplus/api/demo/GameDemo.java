/*
 * Shows listing the achievements the current user has unlocked in the registered game, printing
 * each name. Without a user id in GamePlus, the failure branch runs at once and no request is
 * made.
 */
package com.nornetia.gameplus.api.demo;

import com.nornetia.gameplus.api.GLAchievement;
import com.nornetia.gameplus.api.callback.GLAchievementListCB;
import com.nornetia.gameplus.api.impl.GLGameImpl;

import java.util.List;

/**
 * 游戏
 *
 */
public class GameDemo {
	public static void getUserUnlockAchievement(){
		new GLGameImpl()
			.getUnlockAchievementsInGame(new GLAchievementListCB() {
				@Override
				public void onSuccess(List<GLAchievement> achievements) {
					System.out.println("User unlock achievements:");
					for(GLAchievement achievement : achievements){
						System.out.println(achievement.name);
					}
				}
				@Override
				public void onFailure(String error) {
					System.out.println("execute failure.");
				}
			});
	}
}
