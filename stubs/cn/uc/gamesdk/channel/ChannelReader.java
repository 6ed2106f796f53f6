/*
 * Stand-in for the UC game SDK's channel lookup: the channel the game was shipped through, as its
 * manifest names it (meta-data APPLICATION_CHANNEL).
 */
package cn.uc.gamesdk.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelReader {
	public static String readChannelId(Context ctx) {
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			return ai.metaData == null ? "" : ai.metaData.getString("APPLICATION_CHANNEL", "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
