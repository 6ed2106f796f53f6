/*
 * Turns the result of an API request, delivered as an Android Message, into one onSuccess or
 * onFailure call on the callback from getCallback(). msg.what chooses the branch, and msg.obj
 * carries a String array holding a status code and a body.
 */
package com.tencent.android.sdk;

import android.os.Handler;
import android.os.Message;

import com.tencent.android.sdk.util.Logger;

import java.net.HttpURLConnection;

class ApiResultHandler extends ChainedHandler {

	/**
	 * When set, a 200 or 201 body goes through the shared client's handleTokenResponse, so the
	 * token fields are saved before the callback hears of success.
	 */
	private final boolean storeToken;
	final GameApiClient owner3;

	ApiResultHandler(GameApiClient owner, OpenApiClient sdk,
			Handler nextHandler, boolean storeToken) {
		super(sdk, nextHandler);
		owner3 = owner;
		this.storeToken = storeToken;
	}

	@Override
	public void handleMessage(android.os.Message msg) {

		Logger.debug("message.what:" + msg.what);

		switch (msg.what) {
		case 1: {

			SdkCallback handler = getCallback();
			// 通知handler 处理异常错误
			SdkCallException exp = new SdkCallException(
					-1,
					-1, "请求异常");
			handler.onFailure(exp);

		}
			break;

		case 2: {

			String[] strings = (String[]) msg.obj;

			Integer retCode = Integer.valueOf(strings[0]);

			// Both 200 and 201 count as success. Any other code, for example 404, becomes an
			// exception that the owning client builds from the code and the body.
			if (retCode.intValue() == HttpURLConnection.HTTP_OK
					|| retCode.intValue() == HttpURLConnection.HTTP_CREATED) {

				// 若需要保存token，则调到handleTokenResponse
				if (storeToken) {
					GameApiClient.getInstance2().handleTokenResponse(
							getCallback(), strings[1], retCode.intValue());
				} else {
					getCallback().onSuccess(strings[1], retCode.intValue());
				}

			} else {

				String rollBack = strings[1];

				getCallback().onFailure(
						owner3.buildException(retCode.intValue(), rollBack));
			}

		}
			break;
		case 3:

			try {

				String[] msgTextData = (String[]) msg.obj;

				// A parse or array error in this branch lands in the catch below, which reports
				// the same 401 fallback as a short array.
				int code = Integer.valueOf(msgTextData[0]);

				if (msgTextData != null && msgTextData.length >= 2) {

					SdkCallException exp = owner3.buildException(code,
							msgTextData[1]);

					getCallback().onFailure(exp);
				} else {

					SdkCallException exp = new SdkCallException(
							401, -1, "请求异常");

					getCallback().onFailure(exp);

				}
			} catch (Exception e) {
				Logger.error("on httpAsynSend exception happened, msg:"
						+ e.getMessage());

				SdkCallException exp = new SdkCallException(
						401, -1, "请求异常");

				getCallback().onFailure(exp);
			}

			break;

		default:
			break;
		}

		return;

	}
}
