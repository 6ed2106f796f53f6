/*
 * Stand-in for the UC game SDK's facts about the game app, sent with the SDK's own facts.
 */
package cn.uc.gamesdk.data;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.uc.gamesdk.core.DensityUtil2;

public class AppInfo {
	/** The game's package and version name, e.g. "com.example.game/1.0". */
	public static String getExtra() {
		Context ctx = DensityUtil2.getContext();
		try {
			return ctx.getPackageName() + "/"
					+ ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return ctx.getPackageName();
		}
	}
}
