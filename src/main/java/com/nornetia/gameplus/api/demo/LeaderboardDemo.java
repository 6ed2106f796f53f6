/*
 * Shows submitting the score "100" to leaderboard "1". The score travels as a string, and true may
 * mean it was only stored offline rather than accepted by the server.
 */
package com.nornetia.gameplus.api.demo;

import com.nornetia.gameplus.api.callback.GLBooleanCB;
import com.nornetia.gameplus.api.impl.GLLeaderboardImpl;

/**
 * 排行榜
 *
 */
public class LeaderboardDemo {
	public static void submitScore(){
		new GLLeaderboardImpl("1")
			.submitScore("100", new GLBooleanCB(){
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
