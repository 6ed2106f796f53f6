/*
 * Stand-in for the UC game SDK's debug settings: {"debug": bool, "host": SDK server}.
 */
package cn.uc.gamesdk.service.debug;

import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.server.ServerConfig;

import org.json.JSONObject;

public class DebugConfig {
	public static void apply(JSONObject config) {
		GameContext.isDebug = config.optBoolean("debug", GameContext.isDebug);
		if (config.has("host")) {
			ServerConfig.setAlternateHost(config.optString("host"));
		}
	}
}
