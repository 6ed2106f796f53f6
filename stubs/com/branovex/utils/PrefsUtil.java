/*
 * Stand-in for the telecom fee SDK's PrefsUtil (missing from the tree): its settings in the
 * preferences "egamewebfee": the signed-in account, the pay ways shown, the DES key of each payer.
 */
package com.branovex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.branovex.webfee.model.AccountInfo;

public class PrefsUtil {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("egamewebfee", Context.MODE_PRIVATE);
	}

	public static AccountInfo getAccountInfo(Context context) {
		SharedPreferences p = prefs(context);
		if (!p.contains("userId")) {
			return null;
		}
		return new AccountInfo(p.getInt("userId", 0), p.getString("userName", ""), p.getString("nickName", ""),
				p.getString("deviceId", ""), p.getString("phone", ""));
	}

	public static void saveAccountInfo(Context context, AccountInfo info) {
		prefs(context).edit().putInt("userId", info.getUserId()).putString("userName", info.getUserName())
				.putString("nickName", info.getNickName()).putString("deviceId", info.getDeviceId())
				.putString("phone", info.getPhone()).commit();
	}

	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static String getDesKey(Context context, String payFrom) {
		return prefs(context).getString("desKey_" + payFrom, "");
	}

	public static void saveDesKey(Context context, String payFrom, String desKey) {
		prefs(context).edit().putString("desKey_" + payFrom, desKey).commit();
	}

	public static String getUserAgent(Context context) {
		return Build.MANUFACTURER + "_" + Build.MODEL;
	}
}
