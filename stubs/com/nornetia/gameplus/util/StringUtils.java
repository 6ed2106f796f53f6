/*
 * Stand-in for GamePlus' StringUtils (missing from the tree): the string checks its callers use.
 */
package com.nornetia.gameplus.util;

public class StringUtils {

	/** null, empty or the text "null" (as JSON fields bound to strings give it) */
	public static boolean isNull(String s) {
		return s == null || s.length() == 0 || "null".equals(s);
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** the last path segment of a URL, without its query */
	public static String getFileName(String url) {
		if (url == null) {
			return null;
		}
		int q = url.indexOf('?');
		if (q >= 0) {
			url = url.substring(0, q);
		}
		return url.substring(url.lastIndexOf('/') + 1);
	}
}
