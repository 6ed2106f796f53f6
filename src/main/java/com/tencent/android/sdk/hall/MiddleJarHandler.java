/*
 * Maps the result codes sent by the login middleware to SdkCallback outcomes. Codes 0, -1 and
 * -9001 clear the login state and report failure with the same code, and 0 and -9001 also show a
 * dialog. Code 4 copies the session values from Sdk2OpenSns into OpenApiClient and reports
 * success, 10 starts a new login, and 8000 and 8001 end the app. Any other code falls through to a
 * generic -1 failure.
 */
package com.tencent.android.sdk.hall;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.OpenApiClient;
import com.tencent.android.sdk.GameApiClient;
import com.tencent.android.sdk.SdkCallback;
import com.tencent.android.sdk.util.ByteUtil;
import com.tencent.android.sdk.util.Logger;
import com.tencent.sdk.snsjar.Sdk2OpenSns;

/**
 * 处理登录中间件返回的结果
 * 
 */
public class MiddleJarHandler extends Handler {

	private SdkCallback listener = null;
	
	public MiddleJarHandler(SdkCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Logger.debug("on ResultFromMiddleJar msg.what:" + msg.what);
		switch (msg.what) {
		
		case 0:
			GameApiClient.getInstance2().clearLoginState();
			ByteUtil.showDialog(OpenApiClient.getContext(), OpenApiClient.getInstance().getAppName(), "登录异常");
			if (listener != null) {
				SdkCallException callException = new SdkCallException(0, 0, "login_exception");
				listener.onFailure(callException);
			} else {
				Logger.error("on ResultFromMiddleJar.handleMessage.loginexception..");
			}
			return;
		case -1:
			GameApiClient.getInstance2().clearLoginState();
			if (null != listener) {
				SdkCallException callException = new SdkCallException(-1, -1, "login_gettokenErro");
				listener.onFailure(callException);
			}
			else {
				Logger.error("on ResultFromMiddleJar.handleMessage.login get token fail..");
			}
			return;
		case -9001:
			GameApiClient.getInstance2().clearLoginState();
			ByteUtil.showDialog(OpenApiClient.getContext(), OpenApiClient.getInstance().getAppName(), "网络无法连接");
			if (null == listener) {
				Logger.error("on ResultFromMiddleJar.handleMessage.loginnetworkerror..");
				return;
			}
			SdkCallException callException = new SdkCallException(-9001, -9001, "login_network_error");
			listener.onFailure(callException);
			return;
		case 4:
			// The four values are copied and initReporter runs before onSuccess, so they are saved
			// by the time the listener is called.
			OpenApiClient.getInstance().saveToken(Sdk2OpenSns.getInstance().getAccessToken(), Sdk2OpenSns.getInstance().getAccessTokenSecret());
			OpenApiClient.getInstance().saveOpenId(Sdk2OpenSns.getInstance().getOpenId());
			OpenApiClient.getInstance().saveProxyIpList(Sdk2OpenSns.getInstance().getProxyIpList());
			OpenApiClient.getInstance().saveOid(Sdk2OpenSns.getInstance().getOidKey());
			OpenApiClient.getInstance().initReporter();
			if (listener != null) {
				listener.onSuccess("login_succ", 4);
			} else {
				Logger.error("on ResultFromMiddleJar.handleMessage.login succ..");
			}
			return;

		// Needs the context from OpenApiClient.getContext to be an Activity; finishing it and then
		// killing the process ends the app, so nothing after this runs.
		case 8000:
			((Activity) OpenApiClient.getContext()).finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			return;

		case 10:
			// Starts a new login through the middleware without clearing the login state or
			// calling the listener.
			Sdk2OpenSns.getInstance().requestLogin();
			return;
		case 8001:
			((Activity) OpenApiClient.getContext()).finish();	
			android.os.Process.killProcess(android.os.Process.myPid());
			return;
		}
		// Reached only by codes not handled above, since every case returns; they are treated like
		// -1.
		GameApiClient.getInstance2().clearLoginState();
		if (null != listener) {
			SdkCallException callException = new SdkCallException(-1, -1, "login_gettokenErro");
			listener.onFailure(callException);
		} else {
			Logger.error("on ResultFromMiddleJar.handleMessage.login get token fail..");
		}
	}
}
