/*
 * Stand-in for the location library's LogUtil: writes to the Android log.
 */
package com.quararex.location.util;

import android.util.Log;

public class LogUtil {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, Throwable e) {
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}
}
