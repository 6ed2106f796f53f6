/*
 * Requests ranking entries from a given path asynchronously and hands them to a GLRankingListCB as
 * GLRanking objects, in server order. The "data" entry is bound into Ranking models and each is
 * reduced to score and user id. A failed request, or a null bound list, reports a failure message.
 */
package com.nornetia.gameplus.api.util;

import com.nornetia.gameplus.api.callback.GLRankingListCB;
import com.nornetia.gameplus.api.impl.GLLeaderboardImpl.GLRanking;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.model.Ranking;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 排名调用类
 * 
 */
public class GLRankingInvoker {

	/**
	 * 调用获取排行列表接口
	 * 
	 * @param callback
	 *            回调
	 * @param path
	 *            请求地址
	 */
	public static void invokeForRankingList(final GLRankingListCB callback, String path) {
		// 请求网络
		GLRequestExecutor.doAsync(new GLRequest(path) {

			@SuppressWarnings("unchecked")
			@Override
			protected void onSuccess(Map resultMap) {
				ArrayList<Ranking> results = (ArrayList<Ranking>) JsonUtils
						.bindDataList(resultMap.get("data"), Ranking.class);

				// 对结果进行封装
				List<GLRanking> result = convert(results);

				// An empty list is delivered as success; only a null binding gives the failure
				// message.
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
			List<GLRanking> result = new ArrayList<GLRanking>(source.size());
			for (Ranking ranking : (List<Ranking>) source) {
				result.add(convert(ranking));
			}
			return result;
		}
		return null;
	}

	private static GLRanking convert(Ranking source) {
		// Only points and userid are carried over, as score and userId.
		GLRanking result = new GLRanking();
		result.score = source.getPoints();
		result.userId = source.getUserid();
		return result;
	}
}
