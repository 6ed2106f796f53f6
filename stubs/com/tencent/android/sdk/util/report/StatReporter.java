/*
 * Stand-in for the Tencent open SDK's statistics reporter: the stats server is not rebuilt, so
 * events and errors go to the log.
 */
package com.tencent.android.sdk.util.report;

import com.tencent.android.sdk.util.Logger;

public class StatReporter {
	public static void reportEvent(String event) {
		Logger.debug("stat event: " + event);
	}

	public static void reportError(String event, int code, String info) {
		Logger.debug("stat error: " + event + " " + code + " " + info);
	}
}
