/*
 * Fetches achievements from a given path asynchronously and passes them to a GLAchievementListCB
 * as GLAchievement objects. The response's "data" entry is bound into Achievement models, and each
 * model is converted by copying id, name, intro, icon and needed points. The callback receives the
 * list, or a failure message when the request fails or binding yields no list.
 */
package com.nornetia.gameplus.api.util;

import com.nornetia.gameplus.api.GLAchievement;
import com.nornetia.gameplus.api.callback.GLAchievementListCB;
import com.nornetia.gameplus.api.impl.GLAchievementImpl;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.model.Achievement;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 成就调用类
 * 
 */
public class GLAchievementInvoker {

	/**
	 * 调用获取成就列表接口
	 * 
	 * @param callback
	 *            回调
	 * @param path
	 *            请求地址
	 */
	public static void invokeForAchievementList(final GLAchievementListCB callback, String path) {
		// 请求网络
		GLRequestExecutor.doAsync(new GLRequest(path) {

			@SuppressWarnings("unchecked")
			@Override
			protected void onSuccess(Map resultMap) {
				ArrayList<Achievement> achievements = (ArrayList<Achievement>) JsonUtils
						.bindDataList(resultMap.get("data"), Achievement.class);

				// 对结果进行封装
				List<GLAchievement> result = convert(achievements);

				// convert returns null only for null input, so an empty "data" list still reaches
				// onSuccess as an empty list.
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

	/**
	 * 对list进行封装
	 * 
	 * @param sourceList
	 */
	public static List convert(List sourceList) {
		// Null input gives null; otherwise the result keeps the source order and size, so three
		// achievements give three GLAchievement objects.
		if (sourceList != null) {
			List<GLAchievement> result = new ArrayList<GLAchievement>(
					sourceList.size());
			for (Achievement achievement : (List<Achievement>) sourceList) {
				result.add(convert(achievement));
			}
			return result;
		}
		return null;
	}

	private static GLAchievement convert(Achievement source) {
		// The id goes to the GLAchievementImpl constructor, intro becomes description and
		// needpoints becomes points.
		GLAchievement result = new GLAchievementImpl(source.getAchid());
		result.name = source.getName();
		result.description = source.getIntro();
		result.icon = source.getIcon();
		result.points = source.getNeedpoints();
		return result;
	}
}
