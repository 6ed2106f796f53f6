/*
 * Stand-in for the telecom fee SDK's DeviceUtil (missing from the tree): the phone's device id and
 * its SIM's operator code (MCC+MNC).
 */
package com.branovex.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {

	public static String getDeviceId(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static String getSimOperator() {
		if (SdkUtil.context == null) {
			return null;
		}
		return ((TelephonyManager) SdkUtil.context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
	}
}
