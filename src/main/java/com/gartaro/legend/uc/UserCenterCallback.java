/*
 * Receives the UC user center result from enterUserCenter2; no code leads to any further action
 * here, and code 0 only builds a local message string.
 */
package com.gartaro.legend.uc;

import cn.uc.gamesdk.UCCallbackListener;

class UserCenterCallback implements UCCallbackListener<String> {
	final UcSdkManager outer;

	UserCenterCallback(UcSdkManager outer) {
		this.outer = outer;
	}

	public void callback(int code, String msg) {
		onUserCenterResult(code, msg);
	}

	public void onUserCenterResult(int code, String msg) {
		switch (code) {
		case 0:
			String str = "个人中心退出code=" + code;

			break;
		default:
			break;
		}
	}
}
