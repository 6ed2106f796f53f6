/*
 * Stand-in for the Tencent open SDK's NetworkUtils: the network type and the proxy of the
 * current connection.
 */
package com.tencent.android.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class NetworkUtils {

	public static String getNetworkTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null ? null : info.getTypeName();
	}

	public static String getApnHost(Context context) {
		return System.getProperty("http.proxyHost");
	}

	public static int getApnPort(Context context) {
		return Integer.getInteger("http.proxyPort", 80);
	}

	public static boolean isProxyApn(Context context) {
		return !TextUtils.isEmpty(getApnHost(context));
	}
}
