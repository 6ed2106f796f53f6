/*
 * Stand-in for the UC game SDK's start-up: asks the SDK server for its service addresses and the
 * game's settings, then reports 0 (ready) or -100 (failed) to the game's init listener.
 */
package cn.uc.gamesdk.service;

import cn.uc.gamesdk.core.BackgroundExecutor;
import cn.uc.gamesdk.core.CallbackDispatcher;
import cn.uc.gamesdk.core.DensityUtil2;
import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.net.RequestSender;
import cn.uc.gamesdk.request.SystemConfigData;
import cn.uc.gamesdk.server.ServerConfig;
import cn.uc.gamesdk.util.net.NetworkUtils;

import org.json.JSONObject;

public class SdkInitializer {
	public static void start() {
		GameContext.initialized = false;
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final int code;
				final String msg;
				if (NetworkUtils.getApnType(DensityUtil2.getContext()) == null) {
					code = -100;
					msg = "网络未连接，初始化失败";
				} else {
					ApiResponse r = RequestSender.send(ServerConfig.getInitUrl(), "sdk.init",
							new SystemConfigData(GameContext.isDebug).toJsonObject().toString());
					if (r.isSuccess() && r.getData() instanceof JSONObject) {
						JSONObject data = (JSONObject) r.getData();
						ServerConfig.load(data.optJSONObject("services"));
						GameContext.gameName = data.optString("gameName");
						GameContext.gameAccountTitle = data.optString("gameAccountTitle");
						GameContext.initialized = true;
						code = 0;
						msg = "初始化成功";
					} else {
						code = -100;
						msg = "初始化失败：" + r.getMessage();
					}
				}
				Logger.stat("init", code == 0 ? "success" : "fail", msg);
				GameContext.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						CallbackDispatcher.onInitResult(code, msg);
					}
				});
			}
		});
	}
}
