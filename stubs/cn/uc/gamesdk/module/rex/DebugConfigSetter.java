/*
 * Stand-in for the UC game SDK's page package ("REX") updater: the SDK screens' pages are served
 * by the SDK server at the "h5" address of its init answer, so they are always current and there
 * is never a package to download, apply or wait for.
 */
package cn.uc.gamesdk.module.rex;

import cn.uc.gamesdk.core.SdkCallback;
import cn.uc.gamesdk.server.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugConfigSetter {
	/** 0 makes a screen wait for a running download before it loads its page. */
	public static int updateFrequency = 0;

	/** The page package in use: where its pages are. */
	public static JSONObject getRexInfo() {
		JSONObject info = new JSONObject();
		try {
			info.put("base", ServerConfig.getServiceUrl("h5"));
		} catch (JSONException e) {
			// fixed key
		}
		return info;
	}

	public static boolean isDownloading() {
		return false;
	}

	/** The page of an SDK screen, e.g. "login" gives <h5>login.html. */
	public static String getH5Url(String key) {
		return getRexInfo().optString("base") + key + ".html";
	}

	public static void checkRexUpdate(JSONObject info, SdkCallback cb) {
		cb.onResult(info.optString("base"));
	}

	public static void startRexUpdate(boolean init, JSONObject info, SdkCallback cb) {
		cb.onResult(info.optString("base"));
	}

	public static void waitForRexDownload(SdkCallback cb) {
		cb.onResult(Boolean.TRUE);
	}

	public static void applyRexUpdate(JSONObject info) {
	}

	public static void finishRexUpdate() {
	}
}
