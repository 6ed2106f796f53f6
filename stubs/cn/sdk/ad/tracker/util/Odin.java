/*
 * Stand-in for the ad tracker library's Odin: the ODIN-1 device id, the SHA-1 of the Android id
 * in lower-case hex.
 */
package cn.sdk.ad.tracker.util;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

public class Odin {

	public static String getOdin1(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			return "";
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(androidId.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
