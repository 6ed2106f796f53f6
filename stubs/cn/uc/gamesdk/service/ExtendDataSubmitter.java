/*
 * Stand-in for the UC game SDK's upload of the game's extra data (role, level, ...) for the
 * signed-in user.
 */
package cn.uc.gamesdk.service;

import cn.uc.gamesdk.core.BackgroundExecutor;
import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.net.RequestSender;
import cn.uc.gamesdk.request.ExternalGameInfoData;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendDataSubmitter {
	public static void submit(final String dataType, final JSONObject dataValue) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				JSONObject gameData = new JSONObject();
				try {
					gameData.put("category", dataType);
					gameData.put("content", dataValue);
				} catch (JSONException e) {
					return;
				}
				ExternalGameInfoData data = new ExternalGameInfoData();
				data.setSid(GameContext.sid);
				data.setGameData(gameData);
				ApiResponse r = RequestSender.send("ucid", "ucid.game.extend", data.toJsonObject().toString());
				Logger.log("ExtendDataSubmitter", "submit", dataType + ": " + r.getMessage());
			}
		});
	}
}
