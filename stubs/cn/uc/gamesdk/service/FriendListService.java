/*
 * Stand-in for the UC game SDK's friend list of the signed-in user, read page by page from the
 * SDK server.
 */
package cn.uc.gamesdk.service;

import android.content.Context;

import cn.uc.gamesdk.core.BackgroundExecutor;
import cn.uc.gamesdk.core.CallbackDispatcher;
import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.info.UCFriendList;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.net.RequestSender;
import cn.uc.gamesdk.request.UCZoneFriendData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendListService {
	public static void getFriendList(Context ctx, final int pageIndex, final int pageSize, final int sort) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				UCZoneFriendData data = new UCZoneFriendData();
				data.setSid(GameContext.sid);
				data.setPage(pageIndex);
				data.setCount(pageSize);
				data.setType(sort);
				ApiResponse r = RequestSender.send("ucid", "ucid.friend.list", data.toJsonObject().toString());
				final UCFriendList list = new UCFriendList();
				list.setStatus(r.getCode());
				if (r.isSuccess() && r.getData() instanceof JSONObject) {
					JSONObject page = (JSONObject) r.getData();
					list.setTotalCount(page.optInt("totalCount"));
					ArrayList<Object> friends = new ArrayList<Object>();
					JSONArray arr = page.optJSONArray("list");
					for (int i = 0; arr != null && i < arr.length(); i++) {
						friends.add(arr.opt(i));
					}
					list.setEntityList(friends);
				}
				final int code = r.isSuccess() ? 0 : r.getCode();
				GameContext.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						CallbackDispatcher.onFriendListResult(code, list);
					}
				});
			}
		});
	}
}
