/*
 * Stand-in for the maker's recommendation SDK (com.quararex.recommend, not in the tree): its wall
 * of recommended games is a web page of the stand-in GamePlus web server (/recommend.php), opened
 * in GamePlus' web screen with the app, channel, user and entry position.
 */
package com.quararex.recommend.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.framework.CommonWebActivity;
import com.nornetia.gameplus.util.EncoderUtil;

public class RecommendAPI {

	private static String appId;
	private static String channel;
	private static String sdid = "";
	private static String phoneNum = "";
	private static int fromPos;

	public static boolean init(Activity activity, String appId, String channel) {
		RecommendAPI.appId = appId;
		RecommendAPI.channel = channel;
		return appId != null && appId.length() > 0;
	}

	public static void setSdid(String sdid) {
		RecommendAPI.sdid = sdid;
	}

	public static void setPhoneNum(String phoneNum) {
		RecommendAPI.phoneNum = phoneNum;
	}

	public static void setFromPos(Activity activity, int pos) {
		fromPos = pos;
	}

	/** the wall's background part only reports the app's start to the server */
	public static void startService(Context context, String appId, String channel) {
		init(null, appId, channel);
	}

	public static void openRecommendActivity(Activity activity) {
		Intent intent = new Intent(activity, CommonWebActivity.class);
		intent.putExtra("uri", Config.WEB_DOMAIN + "/recommend.php?appid=" + EncoderUtil.encode(appId) + "&channel="
				+ EncoderUtil.encode(channel) + "&sdid=" + EncoderUtil.encode(sdid) + "&phone="
				+ EncoderUtil.encode(phoneNum) + "&frompos=" + fromPos);
		activity.startActivity(intent);
	}
}
