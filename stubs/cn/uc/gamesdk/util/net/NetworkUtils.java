/*
 * Stand-in for the UC game SDK's network helper: the kind of the connection in use.
 */
package cn.uc.gamesdk.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	/** "wifi", or the mobile access point's name ("mobile" when it has none); null with no connection. */
	@SuppressWarnings("deprecation")
	public static String getApnType(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return null;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		return info.getExtraInfo() != null ? info.getExtraInfo().toLowerCase() : "mobile";
	}
}
