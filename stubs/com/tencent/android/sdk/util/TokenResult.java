/*
 * Stand-in for the Tencent open SDK's TokenResult: the name/value pairs of a token response.
 */
package com.tencent.android.sdk.util;

import java.util.HashMap;

public class TokenResult {
	private final HashMap<String, String> values = new HashMap<String, String>();

	void put(String name, String value) {
		values.put(name, value);
	}

	public String getValue(String name) {
		return values.get(name);
	}
}
