/*
 * Stand-in for GamePlus' EncoderUtil (missing from the tree): URL-encodes a query value (UTF-8).
 */
package com.nornetia.gameplus.util;

import java.net.URLEncoder;

public class EncoderUtil {

	public static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
