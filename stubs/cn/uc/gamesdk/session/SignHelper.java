/*
 * Stand-in for the UC game SDK's page-data signing: the SDK server signs and checks data for the
 * page's domain; the keys stay on the server.
 */
package cn.uc.gamesdk.session;

import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.net.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

public class SignHelper {
	public static ApiResponse sign(String data, String domain, String ver, String mode) {
		return call("sign.sign", data, null, domain, ver, mode);
	}

	public static ApiResponse verify(String data, String sign, String mode, String domain, String ver) {
		return call("sign.verify", data, sign, domain, ver, mode);
	}

	private static ApiResponse call(String service, String data, String sign, String domain, String ver,
			String mode) {
		JSONObject json = new JSONObject();
		try {
			json.put("sid", GameContext.sid);
			json.put("data", data);
			json.put("sign", sign);
			json.put("domain", domain);
			json.put("ver", ver);
			json.put("mode", mode);
		} catch (JSONException e) {
			return ApiResponse.create(-1, e.getMessage());
		}
		return RequestSender.send("ucid", service, json.toString());
	}
}
