package com.nornetia.gameplus.api.util;

import com.nornetia.gameplus.api.GLUser;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.callback.GLUserListCB;
import com.nornetia.gameplus.api.impl.GLUserImpl;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.model.Profile;
import com.nornetia.gameplus.model.User;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns server JSON responses into GLUser objects and hands them to the caller's callback on the
 * request's result.
 */
public class GLUserInvoker {
	/**
	 * @Description 获取新的用户信息列表
	 */
	public static void invokeForUserList(final GLUserListCB cb, String request) {
		GLRequestExecutor.doAsync(new GLRequest(request) {
			@SuppressWarnings({"unchecked"})
			protected void onSuccess(Map map) {
				// convert returns null only when bindDataList yields null, so an empty list still
				// reaches onSuccess.
				List users = convert((ArrayList<User>) JsonUtils.bindDataList(map.get("data"), User.class));
				if (users != null) {
					cb.onSuccess(users);
				} else {
					cb.onFailure("No data response from server.");
				}
			}

			protected void onFailure(Map map) {
				cb.onFailure("Server response error.");
			}
		});
	}

	/**
	 * @Description 获取登录用户信息
	 */
	@SuppressWarnings({"rawtypes"})
	public static void invokeForLoginUserInfo(final GLUserCB cb, String request) {
		GLRequestExecutor.doAsync(new GLRequest(request) {
			@SuppressWarnings({"unchecked"})
			protected void onSuccess(Map map) {
				GLUser user = convert((Profile) JsonUtils.bindData(map.get("data"), Profile.class));
				if (user != null) {
					cb.onSuccess(user);
				} else {
					cb.onFailure("No data response from server.");
				}
			}

			protected void onFailure(Map map) {
				cb.onFailure("Server response error.");
			}
		});
	}

	@SuppressWarnings({"rawtypes"})
	private static List convert(List<User> users) {
		List ret = null;
		if (null != users) {
			ret = new ArrayList<GLUser>(users.size());
			for (User u : users) {
				ret.add(convert(u));
			}
		}
		return ret;
	}

	private static GLUser convert(User user) {
		GLUser glUser = new GLUserImpl();
		glUser.id = user.getUserid();
		glUser.name = user.getNickname();
		glUser.portrait = user.getAvatar();
		glUser.sex = user.getSex();
		glUser.points = user.getPoints();
		glUser.level = user.getLevel();
		return glUser;
	}

	/**
	 * Uses the same field mapping as convert(User), so keep the two in step when GLUser gains
	 * fields.
	 */
	public static GLUser convert(Profile profile) {
		GLUser glUser = new GLUserImpl();
		glUser.id = profile.getUserid();
		glUser.name = profile.getNickname();
		glUser.portrait = profile.getAvatar();
		glUser.sex = profile.getSex();
		glUser.points = profile.getPoints();
		glUser.level = profile.getLevel();
		return glUser;
	}

	/**
	 * @Description 获取登录用户未读消息数量
	 */
	public static void invokeForLoginUserMessageCount(final GLUserCB cb, String request) {
		GLRequestExecutor.doAsync(new GLRequest(request) {
			protected void onSuccess(Map map) {
				Profile profile = (Profile) JsonUtils.bindData(map.get("data"), Profile.class);
				// A counter that is missing or not numeric adds zero, because parseInt also throws
				// NumberFormatException on null. For example "3", null and "2" give 5.
				int count = 0;
				try {
					count += Integer.parseInt(profile.getMsgcount());
				} catch (NumberFormatException e) {
				}
				try {
					count += Integer.parseInt(profile.getSysnoticenum());
				} catch (NumberFormatException e) {
				}
				try {
					count += Integer.parseInt(profile.getFriendinvitenum());
				} catch (NumberFormatException e) {
				}
				// Only newMsgCount is set here; every other field keeps its GLUserImpl default.
				GLUser user = new GLUserImpl();
				user.newMsgCount = String.valueOf(count);
				cb.onSuccess(user);
			}

			protected void onFailure(Map map) {
				cb.onFailure("Server response error.");
			}
		});
	}
}
