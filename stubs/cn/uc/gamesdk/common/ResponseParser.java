/*
 * Stand-in for the UC game SDK's parser of "key={value};key={value}" answers (the pay plugin's).
 */
package cn.uc.gamesdk.common;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	public static JSONObject parseKeyValues(String text, String separator) throws JSONException {
		JSONObject json = new JSONObject();
		for (String pair : text.split(java.util.regex.Pattern.quote(separator))) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			String value = pair.substring(eq + 1).trim();
			if (value.startsWith("{") && value.endsWith("}")) {
				value = value.substring(1, value.length() - 1);
			}
			json.put(pair.substring(0, eq).trim(), value);
		}
		return json;
	}
}
