/*
 * Stand-in for the UC game SDK's session id keeper: takes the sid the SDK server hands out.
 */
package cn.uc.gamesdk.core;

import cn.uc.gamesdk.log.Logger;

public class SidManager {
	public static void updateSid(String sid, int timeout) {
		GameContext.sid = sid;
		Logger.debug("SidManager", "updateSid", "sid valid for " + timeout + " s");
	}
}
