/*
 * Stand-in for the UC game SDK's carrier game-hall payment, sent to the pay server.
 */
package cn.uc.gamesdk.core;

import cn.uc.gamesdk.model.PayParams;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.net.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePayRequest {
	private final JSONObject data;

	public GamePayRequest(PayParams params, String token, String payUrl, String ver, int type,
			int orderAmount, String tradeId, String domain) {
		data = params.toJson();
		try {
			data.put("sid", GameContext.sid);
			data.put("token", token);
			data.put("payUrl", payUrl);
			data.put("ver", ver);
			data.put("type", type);
			data.put("orderAmount", orderAmount);
			data.put("tradeId", tradeId);
			data.put("domain", domain);
		} catch (JSONException e) {
			// fixed keys
		}
	}

	public ApiResponse send() {
		return RequestSender.send("pay", "pay.game", data.toString());
	}
}
