/*
 * Stand-in for the UC game SDK's stored settings: the channel id, this install's id, the kind of
 * the last account used and the web cache mode.
 */
package cn.uc.gamesdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.uc.gamesdk.core.GameContext;

import java.util.UUID;

public class ChannelIdStore {
	private static SharedPreferences prefs() {
		return GameContext.appContext.getSharedPreferences("ucgamesdk", Context.MODE_PRIVATE);
	}

	public static String getChannelId() {
		return prefs().getString("channelId", null);
	}

	public static void setChannelId(String channelId) {
		prefs().edit().putString("channelId", channelId).commit();
	}

	/** Made once, on first use. */
	public static synchronized String getInstallId() {
		String id = prefs().getString("installId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs().edit().putString("installId", id).commit();
		}
		return id;
	}

	/** 0 for a UC account, 1 for a game account. */
	public static int getLastAccountType() {
		return prefs().getInt("lastAccountType", 0);
	}

	public static void setLastAccountType(int type) {
		prefs().edit().putInt("lastAccountType", type).commit();
	}

	/** 1 loads pages without the web cache, 2 with it, 0 as the web view likes. */
	public static int getCacheMode() {
		return prefs().getInt("cacheMode", 0);
	}

	public static void setCacheMode(int mode) {
		prefs().edit().putInt("cacheMode", mode).commit();
	}
}
