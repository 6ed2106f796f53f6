/*
 * Stand-in for the telecom fee SDK's SdkUtil (missing from the tree): keeps the application context
 * the SDK was started with, and reads the SIM's IMSI.
 */
package com.branovex.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SdkUtil {

	static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static String getImsi() {
		if (context == null) {
			return null;
		}
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}
}
