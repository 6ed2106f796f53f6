/*
 * Stand-in for the Tencent open SDK's AppConfig2: the game's app settings at the open platform,
 * read from assets/tencent_sdk.properties (a system property tencent.NAME overrides a value).
 */
package com.tencent.android.sdk;

import java.io.InputStream;
import java.util.Properties;

public class AppConfig2 {

	private static Properties props;
	private static String platformId;

	public static synchronized void init() {
		Properties p = new Properties();
		try {
			InputStream in = OpenApiClient.getContext().getAssets().open("tencent_sdk.properties");
			p.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		props = p;
	}

	static synchronized String value(String name) {
		if (props == null) {
			init();
		}
		// A system property tencent.NAME (set by the device's host) overrides the file's value.
		return System.getProperty("tencent." + name, props.getProperty(name, ""));
	}

	public static String getAppId() {
		return value("app_id");
	}

	public static String getGameId() {
		return value("game_id");
	}

	public static String getConsumerKey() {
		return value("consumer_key");
	}

	public static String getConsumerSecret() {
		return value("consumer_secret");
	}

	public static String getCid() {
		return value("cid");
	}

	public static String getDefaultChannel() {
		return value("default_channel");
	}

	public static int getGameType() {
		return Integer.parseInt(value("game_type"));
	}

	public static String getOrientation() {
		return value("orientation");
	}

	/** true: the OpenSns core app's test environment. */
	public static boolean getSnsOption() {
		return Boolean.parseBoolean(value("sns_test_env"));
	}

	public static String getPlatformId() {
		return platformId != null ? platformId : value("platform_id");
	}

	public static void setPlatformId(String id) {
		platformId = id;
	}

	public static String getAllAppInfo() {
		return "appId=" + getAppId() + ";gameId=" + getGameId() + ";platformId=" + getPlatformId()
				+ ";channel=" + getDefaultChannel() + ";api=" + ServerUrls.getApiBaseUrl();
	}
}
