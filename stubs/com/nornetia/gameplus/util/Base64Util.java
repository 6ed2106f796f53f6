/*
 * Stand-in for GamePlus' Base64Util (missing from the tree): Base64 of a UTF-8 string.
 */
package com.nornetia.gameplus.util;

import android.util.Base64;

public class Base64Util {

	public static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
