/*
 * Stand-in for GamePlus' MD5Util (missing from the tree): lower-case hex MD5 of a UTF-8 string.
 */
package com.nornetia.gameplus.util;

import java.security.MessageDigest;

public class MD5Util {

	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
