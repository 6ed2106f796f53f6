/*
 * Stand-in for the Tencent open SDK's log: writes to the Android log under one tag.
 */
package com.tencent.android.sdk.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "OpenSdk";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
