/*
 * Stand-in for GamePlus' ManifestUtil (missing from the tree): reads the manifest's meta-data and
 * version; the market code is the game's channel (meta-data APPLICATION_CHANNEL, e.g. "A002").
 */
package com.nornetia.gameplus.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtil {

	private static String marketCode;

	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData == null || info.metaData.get(name) == null) {
				return null;
			}
			return String.valueOf(info.metaData.get(name));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static void initMarketCode(Context context) {
		marketCode = getMetaData(context, "APPLICATION_CHANNEL");
	}

	public static String getMarketCode() {
		return marketCode;
	}

	public static String getMarketCode(Context context) {
		if (marketCode == null) {
			initMarketCode(context);
		}
		return marketCode;
	}

	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
