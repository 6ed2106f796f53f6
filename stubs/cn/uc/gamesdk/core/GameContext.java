/*
 * Stand-in for the UC game SDK's shared state: what the game gave at init and the signed-in
 * user, read by the SDK's entry points, services and screens.
 */
package cn.uc.gamesdk.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.UCUIStyle;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class GameContext {
	public static Context appContext;
	public static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static boolean isDebug;
	public static boolean initialized;
	public static boolean loggedIn;
	public static boolean inSdkUi;
	public static UCUIStyle uiStyle = UCUIStyle.STANDARD;
	public static GameParamInfo gameParamInfo;
	public static PaymentInfo paymentInfo;
	public static String channelId;
	public static String userParam;

	/** Set from the init answer of the SDK server. */
	public static String gameName;
	public static String gameAccountTitle;

	/** The signed-in UC user. */
	public static String sid;
	public static long ucid;
	public static String nickname;
	public static boolean isRandomPassword;
	public static String randomPassword;

	/** Keeps what a recreated SDK screen needs when the process was killed behind it. */
	public static void saveState(Bundle out) {
		out.putBoolean("uc_initialized", initialized);
		out.putBoolean("uc_loggedIn", loggedIn);
		out.putBoolean("uc_debug", isDebug);
		out.putString("uc_sid", sid);
		out.putLong("uc_ucid", ucid);
		out.putString("uc_nickname", nickname);
		out.putString("uc_channelId", channelId);
		out.putSerializable("uc_gameParamInfo", gameParamInfo);
		out.putSerializable("uc_paymentInfo", paymentInfo);
	}

	public static void restoreState(Bundle in) {
		initialized = in.getBoolean("uc_initialized");
		loggedIn = in.getBoolean("uc_loggedIn");
		isDebug = in.getBoolean("uc_debug");
		sid = in.getString("uc_sid");
		ucid = in.getLong("uc_ucid");
		nickname = in.getString("uc_nickname");
		channelId = in.getString("uc_channelId");
		gameParamInfo = (GameParamInfo) in.getSerializable("uc_gameParamInfo");
		paymentInfo = (PaymentInfo) in.getSerializable("uc_paymentInfo");
	}
}
