/*
 * Stand-in for the UC game SDK's callback hub: keeps the game's listener of each business and
 * hands it the result code and data.
 */
package cn.uc.gamesdk.core;

import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.UCFriendList;
import cn.uc.gamesdk.info.VipInfo;
import cn.uc.gamesdk.log.Logger;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class CallbackDispatcher {
	private static UCCallbackListener initListener;
	private static UCCallbackListener loginListener;
	private static UCCallbackListener payListener;
	private static UCCallbackListener userCenterListener;
	private static UCCallbackListener friendListListener;
	private static UCCallbackListener vipListener;
	private static UCCallbackListener vipInfoListener;
	private static IGameUserLogin gameUserLogin;

	public static void setInitListener(UCCallbackListener l) {
		initListener = l;
	}

	public static void setLoginListener(UCCallbackListener l) {
		loginListener = l;
	}

	public static UCCallbackListener getLoginListener() {
		return loginListener;
	}

	public static void setPayListener(UCCallbackListener l) {
		payListener = l;
	}

	public static void setUserCenterListener(UCCallbackListener l) {
		userCenterListener = l;
	}

	public static void setFriendListListener(UCCallbackListener l) {
		friendListListener = l;
	}

	public static void setVipListener(UCCallbackListener l) {
		vipListener = l;
	}

	public static void setVipInfoListener(UCCallbackListener l) {
		vipInfoListener = l;
	}

	public static void setGameUserLogin(IGameUserLogin hook) {
		gameUserLogin = hook;
	}

	public static void onInitResult(int code, String msg) {
		deliver("init", initListener, code, msg);
	}

	public static void onLoginResult(int code, String msg) {
		deliver("login", loginListener, code, msg);
	}

	public static void onPayResult(int code, OrderInfo order) {
		deliver("pay", payListener, code, order);
	}

	public static void onUserCenterResult(int code, String msg) {
		deliver("userCenter", userCenterListener, code, msg);
	}

	public static void onFriendListResult(int code, UCFriendList list) {
		deliver("friendList", friendListListener, code, list);
	}

	public static void onVipResult(int code, boolean isVip) {
		deliver("isVip", vipListener, code, Boolean.valueOf(isVip));
	}

	public static void onVipInfoResult(int code, VipInfo info) {
		deliver("vipInfo", vipInfoListener, code, info);
	}

	/** Drops the listeners of the businesses a closed SDK screen served. */
	public static void clearCallbacks() {
		loginListener = null;
		payListener = null;
		userCenterListener = null;
	}

	private static void deliver(String business, UCCallbackListener l, int code, Object data) {
		Logger.log("CallbackDispatcher", business, "code=" + code + ", data=" + data);
		if (l != null) {
			l.callback(code, data);
		}
	}
}
