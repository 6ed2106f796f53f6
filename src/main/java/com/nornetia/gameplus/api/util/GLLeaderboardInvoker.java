/*
 * Requests leaderboards from a given path asynchronously and reports them to a GLLeaderboardListCB
 * as GLLeaderboard objects. The response's "data" entry is bound into Leaderboard models and
 * converted one by one, keeping their order. A failed request, or binding that yields null,
 * reports a failure message instead of a list.
 */
package com.nornetia.gameplus.api.util;

import com.nornetia.gameplus.api.GLLeaderboard;
import com.nornetia.gameplus.api.callback.GLLeaderboardListCB;
import com.nornetia.gameplus.api.impl.GLLeaderboardImpl;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.model.Leaderboard;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 排行榜调用类
 * 
 */
public class GLLeaderboardInvoker {

	/**
	 * 调用获取排行榜列表接口
	 * 
	 * @param callback
	 *            回调
	 * @param path
	 *            请求地址
	 */
	public static void invokeForLeaderboardList(final GLLeaderboardListCB callback, String path) {
		// 请求网络
		GLRequestExecutor.doAsync(new GLRequest(path) {

			@SuppressWarnings("unchecked")
			@Override
			protected void onSuccess(Map resultMap) {
				ArrayList<Leaderboard> results = (ArrayList<Leaderboard>) JsonUtils
						.bindDataList(resultMap.get("data"), Leaderboard.class);

				// 对结果进行封装
				List<GLLeaderboard> result = convert(results);

				// Null only when binding returned null, so an empty server list still arrives
				// through onSuccess.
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
			List<GLLeaderboard> result = new ArrayList<GLLeaderboard>(
					source.size());
			for (Leaderboard leaderboard : (List<Leaderboard>) source) {
				result.add(convert(leaderboard));
			}
			return result;
		}
		return null;
	}

	private static GLLeaderboard convert(Leaderboard source) {
		// rankconfigid is both passed to the GLLeaderboardImpl constructor and assigned to id;
		// only name and icon are copied besides it.
		GLLeaderboard result = new GLLeaderboardImpl(source.getRankconfigid());
		result.id = source.getRankconfigid();
		result.name = source.getName();
		result.icon = source.getIcon();
		return result;
	}
}
