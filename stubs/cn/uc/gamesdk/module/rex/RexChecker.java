/*
 * Stand-in for the UC game SDK's check of a page package: usable when it names where its pages are.
 */
package cn.uc.gamesdk.module.rex;

import org.json.JSONObject;

public class RexChecker {
	public static boolean isValid(JSONObject info) {
		return info != null && info.optString("base").length() > 0;
	}
}
