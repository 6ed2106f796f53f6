/*
 * Stand-in for the UC game SDK's string helper.
 */
package cn.uc.gamesdk.util;

public class StringUtils2 {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
