/*
 * Stand-in for the Tencent open SDK's tagged log (obfuscated a.g).
 */
package com.tencent.android.sdk.a;

import android.util.Log;

public class g {
	public static void a(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}
}
