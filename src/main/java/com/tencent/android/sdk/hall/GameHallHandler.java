/*
 * Turns the login result that the game hall broadcasts into stored session state and a token
 * request. HallBroadcastReceiver posts the broadcast extras as a message with what 2.
 * handleMessage checks RESULT_ID through showErrorCode, then writes the proxy list, token, open
 * id, channels and the hex-joined hall data into the GameApiClient singleton. After that it starts
 * the reporter and asks GameApiClient for a new access token, which reads back the A8 and open id
 * just saved; errors reach the SdkCallback through onFailure.
 */
package com.tencent.android.sdk.hall;

import java.util.Arrays;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.OpenApiClient;
import com.tencent.android.sdk.GameApiClient;
import com.tencent.android.sdk.SdkCallback;
import com.tencent.android.sdk.util.ByteUtil;
import com.tencent.android.sdk.util.Logger;
import com.tencent.android.sdk.util.report.StatReporter;

/**
 * 处理大厅广播返回的登录数据
 */
public class GameHallHandler extends Handler {

	/**
	 * May be null; every use is guarded, and without it the token request is skipped and only
	 * logged.
	 */
	private SdkCallback listener = null;
	
	public GameHallHandler(SdkCallback listener) {
		this.listener = listener;
	}
	
	public void handleMessage(Message msg) {
		Logger.debug("on ReceiverGameHallHandler, msg.what:" + msg.what);
		switch (msg.what) {
		case 2:
			try {
				Bundle bundle = (Bundle) msg.obj;
				// A missing RESULT_ID defaults to -1, which showErrorCode treats as an error, so a
				// bundle without a result never proceeds as a success.
				int iReslutID = bundle.getInt("RESULT_ID", -1);
				if (this.showErrorCode(iReslutID)) {
					Logger.error("ReceiverHandler iReslutID indicate some erro happened..");
					if (listener != null) {
						listener.onFailure(new SdkCallException(iReslutID, iReslutID, "login_hall_error"));
					}
					return;
				}
				String proxyIpList = "";
				// getStringArray returns null when the key is absent, so length throws here; the
				// catch below turns that into a -1 login_gettokenErro failure.
				int proxyIpListLen = bundle.getStringArray("HALL_PROXYARRAY").length;
				// Joins the proxies with '#' and no trailing separator: ["a","b","c"] becomes
				// "a#b#c", a single entry stays as is, and an empty array gives "".
				for (int i = 0; i < proxyIpListLen; i++) {
					proxyIpList += bundle.getStringArray("HALL_PROXYARRAY")[i];
					if (i != proxyIpListLen - 1) {
						proxyIpList += "#";
					}
				}
				GameApiClient.getInstance2().saveProxyIpList(proxyIpList);
				StatReporter.reportEvent("lgt");
				GameApiClient.getInstance2().saveToken(bundle.getString("STARTGAME_TOKEN"), bundle.getString("STARTGAME_TOKENSECRET"));
				GameApiClient.getInstance2().saveOpenId(bundle.getString("STARTGAME_USERID"));
				GameApiClient.getInstance2().saveGameHallChannel(bundle.getString("HALL_CHANNE"));
				GameApiClient.getInstance2().saveGameHallPayChannel(bundle.getString("HALL_INNERCHANNLE"));
				GameApiClient.getInstance2().saveCommonChannelId(bundle.getString("channelId"));
				// Both byte arrays are hex-encoded and joined with '#'; this must be saved before
				// getNewAccessToken below, which reads it back through getA8.
				GameApiClient.getInstance2().saveA8("1",
						ByteUtil.toHex(bundle.getByteArray("HALL_MSF_D3A_ST"))
						+ "#" + 
						ByteUtil.toHex(bundle.getByteArray("HALL_encryptA8AuthData")));
				OpenApiClient.getInstance().initReporter();
				Logger.info("openId:" + bundle.getString("STARTGAME_USERID"));
				Logger.info("payChannel:" + bundle.getString("HALL_INNERCHANNLE"));
				Logger.info("channelId:" + GameApiClient.getInstance2().getCommonChannelId());
				Logger.info("KEY_HALL_PROXYARRAY:" + Arrays.toString(bundle.getStringArray("HALL_PROXYARRAY")));
				if (listener != null) {
					GameApiClient.getInstance2().getNewAccessToken(listener, GameApiClient.getInstance2().getA8(), GameApiClient.getInstance2().readOpenId());
				} else {
					Logger.error("on ReceiverGameHallHandler.handleMessage erro!! msg: 传入的转发handler为空，请检查....");
				}
				return;
	        } catch (Exception e) {
				e.printStackTrace();
				Logger.error("ReceiverGameHallHandler on handleMessage exception, msg:" + e.getMessage());
				if (listener != null) {
					listener.onFailure(new SdkCallException(-1, -1, "login_gettokenErro"));
				}
			}
			break;
		}
		// Reached for every what other than 2, and after the catch for 2.
		super.handleMessage(msg);
    }
	
	/**
	 * Returns true only for the listed codes, after showing a toast and reporting the error; any
	 * other value, including 0, returns false and counts as success. The text is the message
	 * followed by the code, e.g. 1000 gives the timeout text plus "(1000)".
	 */
	private boolean showErrorCode(int iReslutID) {
		String errstate;
		switch (iReslutID) {
		case -1:
			errstate = "未知错误，请重试";
			break;
		case 2:
			errstate = "游戏ID错误";
			break;
		case 3:
			errstate = "COMSUMERKEY异常，请检查";
			break;
		case 4:
			errstate = "COMSUMERSECRET异常，请检查";
			break;
		case 404:
			errstate = "没有数据，请重试";
			break;
		case 500:
			errstate = "内部错误，请重试";
			break;
		case 1000:
			errstate = "请求超时，请重试";
			break;
		case 1001:
			errstate = "网络异常，请稍后再试";
			break;
		case 1002:
			errstate = "请求参数不合法，请重试";
			break;
		case 401:
			errstate = "签名验证错误，请重试";
			break;
		default:
			return false;
		}
		String errInfo = errstate + "(" + iReslutID + ")";
		ByteUtil.showToast(OpenApiClient.getContext(), errInfo);
		StatReporter.reportError("lgt", iReslutID, errInfo);
		return true;
	}

}
