/*
 * Handles the UC SDK login result: only code 0 continues, and it starts the game-server login on a
 * background thread through the manager; every other code is only logged.
 */
package com.gartaro.legend.uc;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

class LoginCallback implements UCCallbackListener<String> {
	final UcSdkManager outer;

	LoginCallback(UcSdkManager outer) {
		this.outer = outer;
	}

	public void callback(int code, String msg) {
		onLoginResult(code, msg);
	}

	public void onLoginResult(int code, String msg) {
		Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:" + "code=" + code + ",msg=" + msg);
		switch (code) {
		case 0:
			// 登陆成功，请求后台登录
			outer.startServerLogin();
			break;
		}
	}
}
