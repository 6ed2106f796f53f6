/*
 * Requests a game list from a given path asynchronously and reports it to a GLGameListCB. The
 * "data" entry is bound into Game models, and each model is copied into a new GLGameImpl with id,
 * name, icon and company, in server order. A null bound list or a failed request delivers an error
 * message instead.
 */
package com.nornetia.gameplus.api.util;

import com.nornetia.gameplus.api.GLGame;
import com.nornetia.gameplus.api.callback.GLGameListCB;
import com.nornetia.gameplus.api.impl.GLGameImpl;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.model.Game;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GLGameInvoker {

	/**
	 * 调用获取游戏列表接口
	 * 
	 * @param callback
	 *            回调
	 * @param path
	 *            请求地址
	 */
	public static void invokeForGameList(final GLGameListCB callback, String path) {
		// 请求网络
		GLRequestExecutor.doAsync(new GLRequest(path) {

			@SuppressWarnings("unchecked")
			@Override
			protected void onSuccess(Map resultMap) {
				ArrayList<Game> results = (ArrayList<Game>) JsonUtils
						.bindDataList(resultMap.get("data"), Game.class);

				// 对结果进行封装
				List<GLGame> result = convert(results);

				// Null only when binding returned null; an empty list still counts as success.
				if (result != null) {
					callback.onSuccess(result);
				} else {
					callback.onFailure("No data response from server.");
				}
			}

			@Override
			protected void onFailure(Map resultMap) {
				callback.onFailure("Server response error.");
			}
		});
	}

	private static List convert(List source) {
		if (source != null) {
			List<GLGame> result = new ArrayList<GLGame>(source.size());
			for (Game game : (List<Game>) source) {
				result.add(convert(game));
			}
			return result;
		}
		return null;
	}

	/**
	 * Copies four fields; the game id is set on the public id field, not passed to a constructor.
	 */
	private static GLGame convert(Game source) {
		GLGame result = new GLGameImpl();
		result.id = source.getGameid();
		result.name = source.getName();
		result.icon = source.getIcon();
		result.company = source.getCompany();
		return result;
	}
}
