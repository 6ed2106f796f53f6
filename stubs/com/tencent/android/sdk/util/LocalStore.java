/*
 * Stand-in for the Tencent open SDK's LocalStore: the ad report kept until the user logs in, in
 * the SDK's preferences.
 */
package com.tencent.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.android.sdk.OpenApiClient;

public class LocalStore {
	private static LocalStore instance;

	public static LocalStore getInstance() {
		if (instance == null) {
			instance = new LocalStore();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return OpenApiClient.getContext().getSharedPreferences("open_sdk_prefname", Context.MODE_PRIVATE);
	}

	public String getPendingAdInfo() {
		return prefs().getString("pref_pending_adinfo", "");
	}

	public void clearPendingAdInfo() {
		prefs().edit().remove("pref_pending_adinfo").commit();
	}
}
