/*
 * Stand-in for the UC game SDK's server client: posts a service call with the game's ids to the
 * SDK server address of the given service and reads its answer.
 */
package cn.uc.gamesdk.net;

import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.server.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RequestSender {
	private static final String CLASS_NAME = "RequestSender";

	/**
	 * @param serviceKey the key of the service address in the server's init answer, or a full url
	 * @param service the service name, e.g. "ucid.user.login"
	 * @param data the call's JSON data
	 */
	public static ApiResponse send(String serviceKey, String service, String data) {
		String url = serviceKey.contains("://") ? serviceKey : ServerConfig.getServiceUrl(serviceKey);
		if (url == null) {
			return ApiResponse.create(ApiResponse.NETWORK_ERROR, "服务地址为空");
		}
		try {
			JSONObject body = new JSONObject();
			body.put("id", System.currentTimeMillis());
			body.put("service", service);
			body.put("data", new JSONObject(data));
			GameParamInfo gp = GameContext.gameParamInfo;
			JSONObject game = new JSONObject();
			if (gp != null) {
				game.put("cpId", gp.getCpId());
				game.put("gameId", gp.getGameId());
				game.put("serverId", gp.getServerId());
			}
			game.put("channelId", GameContext.channelId);
			body.put("game", game);
			Logger.debug(CLASS_NAME, "send", url + " " + service);
			return ApiResponse.parse(post(url, body.toString()));
		} catch (Exception e) {
			Logger.warn(CLASS_NAME, "send", service + " failed", e);
			return ApiResponse.create(ApiResponse.NETWORK_ERROR, "网络连接失败，请检查网络");
		}
	}

	static String post(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
