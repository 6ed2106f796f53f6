/*
 * Stand-in for the UC game SDK's device facts: screen size and the phone's number, IMSI and IMEI
 * ("" where the phone does not tell).
 */
package cn.uc.gamesdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {
	public static int getResX(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getResY(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

	private static TelephonyManager phone(Context ctx) {
		return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@SuppressWarnings("deprecation")
	public static String getMobileNumber(Context ctx) {
		try {
			return orEmpty(phone(ctx).getLine1Number());
		} catch (RuntimeException e) {
			return "";
		}
	}

	public static String getImsi(Context ctx) {
		try {
			return orEmpty(phone(ctx).getSubscriberId());
		} catch (RuntimeException e) {
			return "";
		}
	}

	@SuppressWarnings("deprecation")
	public static String getImei(Context ctx) {
		try {
			return orEmpty(phone(ctx).getDeviceId());
		} catch (RuntimeException e) {
			return "";
		}
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}
}
