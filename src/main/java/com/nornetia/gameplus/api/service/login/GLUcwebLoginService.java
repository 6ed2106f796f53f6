/*
 * Signs a player in through the UC game SDK and then with the game server. ucLogin stores the
 * callback and handlers in GLLoginServiceBase's static fields, sends message 0 and initializes the
 * SDK. Only an init status of 0 starts the SDK login, and only a login status of 0 passes the SDK
 * session id on to onAuthToServerPhone. That method requests a server URI built from the id, binds
 * the response's "data" to Auth, records its UC id in ucAccount and finishes through
 * onLoginSuccess. ucAccountSetting separately opens the SDK user center.
 */
package com.nornetia.gameplus.api.service.login;

import android.app.Activity;

import com.gartaro.legend.R;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.ExInfo;
import cn.uc.gamesdk.info.GameParamInfo;

import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.api.service.GLLoginServiceBase;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.Auth;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.push.PushService;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ManifestUtil;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.Map;

public class GLUcwebLoginService extends GLLoginServiceBase {

	private static final String UCTAG = "uc ";

	/**
	 * Empty until a server authentication succeeds; afterwards it holds the UC id from that Auth
	 * and is exposed by getUcAccount.
	 */
	static String ucAccount = "";// 当前登录的UC账号

	public static String getUcAccount(){
		return ucAccount;
	}

	public static void ucLogin(final Activity activity, GLUserCB callback, final int cpId,
			final int gameId, final int serverId) {

		createProgressBar(activity);

		GLLoginServiceBase.crossPromotionConfigHandler = new MyCrossPromotionConfigHandler(
				activity);
		GLLoginServiceBase.welcomeHandler = new MyWelcomeHandler(activity);
		GLUcwebLoginService.callback = callback;
		// The caller's three ids are passed to the SDK through this parameter object at init time.
		final GameParamInfo gpi = new GameParamInfo();
		gpi.setCpId(cpId);
		gpi.setGameId(gameId);
		gpi.setServerId(serverId);
		sendMessage(0);
		try {
			// A missing ENV entry becomes "" and keeps debug mode on; only "release" in any letter
			// case turns it off, e.g. "Release" lowercases to "release".
			String env = ManifestUtil.getMetaData(activity, "ENV");
			env = (env == null) ? "" : env.toLowerCase();
			boolean debugMode = true; // 默认开启 debug 模式
			if ("release".equals(env))
				debugMode = false; // 正式发布版本 debugMode 为false

			UCGameSDK.defaultSDK().initSDK(activity, UCLogLevel.DEBUG,
					debugMode, gpi,

					new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String msg) {
							// Sent for every init callback, before its status is examined.
							sendMessage(3);
							LogDebugger.println("msg:" + msg);
							switch (statuscode) {
							// 初始化失败
							case -100:
								ToastUtil.showMessage(activity, msg);
								processingFlag = false;
								break;
							// 初始化成功，开始登录
							case 0:
								try {
									// The login call receives the application context rather than
									// the activity.
									UCGameSDK.defaultSDK()
											.login(activity.getApplicationContext(),
													new UCCallbackListener<String>() {

														// 登陆
														@Override
														public void callback(
																int statuscode, String msg1) {
															// Only status 0 reads the SDK session id and
															// forwards it in the server URI from
															// RequestConstant.ucLoginUri.
															if (statuscode == 0) {
																LogDebugger.println(
																		UCTAG
																				+ "uc login success");
																String sid = UCGameSDK
																		.defaultSDK()
																		.getSid();
																onAuthToServerPhone(
																		activity,
																		sid,
																		RequestConstant
																				.ucLoginUri(sid));

															}
															// Statuses -200 and -10 only log and clear
															// processingFlag, without a toast or message; other
															// login statuses leave the flag unchanged.
															if(statuscode == -200){
																LogDebugger.println(
																		UCTAG
																				+ "uc login fail");
																processingFlag = false;
															}
															if(statuscode == -10){
																LogDebugger.println(
																		UCTAG
																				+ "uc not init");
																processingFlag = false;
															}
														}

													});
								} catch (UCCallbackListenerNullException e) {
									LogDebugger.println(UCTAG + "uc exception:" + e);
									processingFlag = false;
								}
								break;
							// Any init status other than -100 or 0 clears processingFlag silently.
							default:
								processingFlag = false;
							}
						}
					});

		} catch (UCCallbackListenerNullException e) {
			// On this path message 3 is sent but processingFlag is not touched.
			LogDebugger.println(UCTAG + "uc exception:" + e);
			sendMessage(3);
		}

	}

	/**
	 * Package-private; the sid argument is only carried by the uri itself, which is logged before
	 * the request.
	 */
	static void onAuthToServerPhone(final Activity activity, String sid,
			String uri) {
		LogDebugger.println(uri);
		GLRequestExecutor.doAsync(new GLRequest(uri) {
			@Override
			protected void onSuccess(Map data) {
				Auth auth = (Auth) JsonUtils.bindData(data.get("data"),
						Auth.class);
				if (auth != null) {
					// ucAccount is set before onLoginSuccess runs, so it is already current during
					// that call.
					ucAccount = auth.getUcid();
					LogDebugger.println("gameplus_woa ucAccount:" + ucAccount);
					onLoginSuccess(activity, auth.getSid(), auth.getUserid(),
							auth.getLoginname(), auth.getStartguide());
					// 登录成功后清空推送时间
					PushService.writeStringToFile(Config.FILE_PUSH_TIME, "");
					PushService.sendBroadcast(activity);
				} else {
					// A response without a usable Auth clears the flag, shows the generic
					// login-failure string and sends message 3.
					processingFlag = false;
					GLUcwebLoginService
							.onShowMsg(
									activity,
									activity.getString(R.string.gl_woa_err_login_failure));
					sendMessage(3);
				}
			}

			@Override
			protected void onFailure(Map data) {
				processingFlag = false;
				// Stays true unless the map has code "00000008", in which case the server message
				// is toasted; a null map or any other code shows the auth-failure string, so each
				// path sends message 3 once.
				boolean flag = true;
				if (data!=null) {
					String code = (String) data.get("code");
					String message = (String) data.get("message");
					if (code!=null && code.equals("00000008")) {
						ToastUtil.showMessage(activity, message);
						sendMessage(3);
						flag = false;
					}
				}
				if(flag){
					onShowMsg(activity, activity.getString(R.string.gl_woa_err_login_failure_auth));
					sendMessage(3);
				}
			}
		});

	}

	/**
	 * Opens the SDK user center with an empty service contact; the callback only logs when the
	 * status is 0, and a null-listener exception is swallowed.
	 */
	public static void ucAccountSetting(final Activity activity){
		try {
			ExInfo exInfo = new ExInfo();
			exInfo.setCpServiceContact("");
			UCGameSDK.defaultSDK().enterUserCenter(activity.getApplicationContext(), new UCCallbackListener<String>() {
				@Override
				public void callback(int statusCode, String message) {
					if (statusCode != -10 && statusCode != -11 && statusCode == 0) {
						LogDebugger.println("uc UC Account UI closed.....");
					}
				}
			}, exInfo);
		} catch (UCCallbackListenerNullException e) {
		}

	}

}
