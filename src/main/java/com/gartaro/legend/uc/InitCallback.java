/*
 * Receives the UC SDK init result and steers startup: code 0 goes on to login2 through the
 * singleton, -100 reruns the network check and init, and any other code stops there after logging.
 */
package com.gartaro.legend.uc;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

class InitCallback implements UCCallbackListener<String> {
	final UcSdkManager outer;

	InitCallback(UcSdkManager outer) {
		this.outer = outer;
	}

	public void callback(int code, String msg) {
		onInitResult(code, msg);
	}

	public void onInitResult(int code, String msg) {
		Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code + ",debug:"
				+ GameConfig.sdkDebug + "\n");
		switch (code) {
		case 0: // 初始化成功,可以去调用登陆接口。
			UcSdkManager.getInstance().login2();
			break;
		case -100: // 重新检测网络后初始化
			outer.checkNetworkThenInit();
			break;
		default:
			break;
		}
	}
}
