/*
 * Registers and logs in players with a username and password by sending asynchronous POST requests
 * to two endpoints under Config.DOMAIN, each started after a progress bar is created. Login first
 * stores the caller's callback and fresh handlers in the shared static fields of
 * GLLoginServiceBase. On a successful response it binds the response's "data" member to Auth,
 * passes its fields to onLoginSuccess, then empties the push-time file and sends a push broadcast.
 * Failure paths clear processingFlag, show a toast or a localized failure string, and send message
 * 3.
 */
package com.nornetia.gameplus.api.service.login;

import android.app.Activity;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.api.service.GLLoginServiceBase;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.Auth;
import com.nornetia.gameplus.push.PushService;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GLLewanLoginService extends GLLoginServiceBase {

	/**
	 * Registration endpoint, built once from Config.DOMAIN when the class loads.
	 */
	private static String registerUri = Config.DOMAIN + "/lewanreg.php";

	private static String loginUri = Config.DOMAIN + "/lewanlogin.php";

	/**
	 * Unlike login, this leaves the shared callback and handlers untouched, and a successful
	 * response only logs and toasts its "message", so nobody is signed in here.
	 */
	public static void register(final Activity activity, String username,
			String password, String email, String mobilenumber) {

		createProgressBar(activity);

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>(6);
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("mobilenumber", mobilenumber));

		GLRequestExecutor
				.doAsync(new GLRequest(registerUri, "post", params) {
					@Override
					protected void onFailure(Map data) {
						// Every failure branch below clears processingFlag first and ends with
						// message 3.
						processingFlag = false;
						if (data != null) {
							String code = (String) data.get("code");
							String message = (String) data.get("message");
							// A code of "00000008" toasts the server's message as returned; any
							// other code toasts the same field through toString.
							if (code!=null && code.equals("00000008")) {
								ToastUtil.showMessage(activity, message);
								sendMessage(3);
							} else {
								ToastUtil.showMessage(activity,
										data.get("message").toString());
								sendMessage(3);
							}
						} else {
							// With no response map there is no server text, so the localized
							// auth-failure string is shown instead.
							GLLewanLoginService
									.onShowMsg(
											activity,
											activity.getString(R.string.gl_woa_err_login_failure_auth));
							sendMessage(3);
						}
					}

					@Override
					protected void onSuccess(Map data) {
						LogDebugger.print(data.get("message").toString());
						ToastUtil.showMessage(activity, data.get("message")
								.toString());
					}
				});
	}

	public static void login(final Activity activity, String username,
			String password, GLUserCB callback) {

		// These are static fields of GLLoginServiceBase, so each call replaces the callback and
		// handlers of any earlier login still waiting for its response.
		GLLoginServiceBase.callback = callback;
		crossPromotionConfigHandler = new MyCrossPromotionConfigHandler(
				activity);
		welcomeHandler = new MyWelcomeHandler(activity);

		createProgressBar(activity);

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>(4);
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));

		GLRequestExecutor.doAsync(new GLRequest(loginUri, "post", params) {

			@Override
			protected void onSuccess(Map data) {
				// Only the "data" member of the response is bound; a null Auth falls through to
				// the generic login-failure branch.
				Auth auth = (Auth) JsonUtils.bindData(data.get("data"),
						Auth.class);
				if (auth != null) {
					LogDebugger.println("gameplus_woa OpenAPI.loginFeedBack(ctx, true,"
							+ auth.getResultcode() + ", ***"
							+ ");");
					// Session id, user id, login name and start-guide flag from Auth are what the
					// base class receives to finish the login.
					onLoginSuccess(activity, auth.getSid(), auth.getUserid(),
							auth.getLoginname(), auth.getStartguide());

					// 登录成功后清空推送时间
					PushService.writeStringToFile(Config.FILE_PUSH_TIME, "");
					// Runs after the push-time file has been emptied, so the broadcast follows the
					// cleared state.
					PushService.sendBroadcast(activity);

				} else {
					// A response that reports success but yields no Auth is handled like a
					// failure: the flag is cleared and message 3 is sent.
					processingFlag = false;
					onShowMsg(activity,
							activity.getString(R.string.gl_woa_err_login_failure));
					sendMessage(3);
				}
			}

			@Override
			protected void onFailure(Map data) {
				// Same failure handling as in register: the flag is cleared, then a toast or the
				// auth-failure string, then message 3.
				processingFlag = false;
				if (data != null) {
					String code = (String) data.get("code");
					String message = (String) data.get("message");
					if (code!=null && code.equals("00000008")) {
						ToastUtil.showMessage(activity, message);
						sendMessage(3);
					} else {
						ToastUtil.showMessage(activity,
								data.get("message").toString());
						sendMessage(3);
					}
				} else {
					GLLewanLoginService
							.onShowMsg(
									activity,
									activity.getString(R.string.gl_woa_err_login_failure_auth));
					sendMessage(3);
				}
			}
		});
	}
}
