/*
 * Shows unlocking achievement "1" and printing the boolean result. A true result can also mean the
 * id was only saved offline, because unlock reports the offline save through onSuccess.
 */
package com.nornetia.gameplus.api.demo;

import com.nornetia.gameplus.api.callback.GLBooleanCB;
import com.nornetia.gameplus.api.impl.GLAchievementImpl;

/**
 * 成就
 *
 */
public class AchievementDemo {
	public static void unlock(){
		new GLAchievementImpl("1")
			.unlock(new GLBooleanCB(){
				@Override
				public void onSuccess(boolean result) {
					System.out.println("execute result: " + result);
				}
				@Override
				public void onFailure(String error) {
					System.out.println("execute failure.");
				}
		});
	}
}
