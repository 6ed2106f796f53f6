/*
 * Shared static state and screen helpers for a login flow: a progress dialog driven through a
 * main-thread Handler, failure reporting, and the steps that follow a login. onLoginSuccess stores
 * the session in GamePlus and schedules a cross-promotion config request on
 * crossPromotionConfigHandler after 800 ms. It then fetches the profile and hands a GLUser to the
 * static callback. Fields such as callback, welcomeHandler and crossPromotionConfigHandler are
 * static and shared by every subclass, so their branches only run if they are set before a login
 * completes. Each outcome of onLoginSuccess clears processingFlag and posts REMOVE_PROGRESS to
 * hide the dialog.
 */
package com.nornetia.gameplus.api.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.GLUser;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.api.util.GLUserInvoker;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.crosspromotion.CrossPromotionConfig;
import com.nornetia.gameplus.framework.CommonWebView;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.Login;
import com.nornetia.gameplus.model.Profile;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.push.PushService;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class GLLoginServiceBase {
	protected static final String TAG = "gameplus_woa ";

	protected static String loginName;
	protected static String pwd;

	protected static GLUserCB callback;
	/**
	 * Filled from the fetched profile and formatted into the welcome text; it stays empty until a
	 * profile has been loaded.
	 */
	static String nickName = "";
	// 是否正在处理中
	public static boolean processingFlag = false;
	protected static ProgressDialog mProgressDialog;
	/**
	 * SHOW_PROGRESS and REMOVE_PROGRESS are handled by mHandler, while SHOW_WELCOME and
	 * HIDE_WELCOME are handled by MyWelcomeHandler.
	 */
	public static final int SHOW_PROGRESS = 0;
	public static final int SHOW_WELCOME = 1;
	public static final int HIDE_WELCOME = 2;
	public static final int REMOVE_PROGRESS = 3;

	/**
	 * Any earlier dialog is dismissed before the field is replaced. The new dialog cannot be
	 * cancelled and stays hidden until a SHOW_PROGRESS message arrives.
	 */
	protected static void createProgressBar(Activity ctx) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = new ProgressDialog(ctx);
		mProgressDialog.setMessage(ctx.getString(R.string.gl_login_waitting));
		mProgressDialog.setCancelable(false);

		mProgressDialog.hide();
	}
	
	/**
	 * A no-argument Handler binds to the Looper of the thread that loads this class, so the dialog
	 * calls run there. Both cases dereference mProgressDialog, so createProgressBar must have run
	 * before either message is handled.
	 */
	static Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_PROGRESS:
				mProgressDialog.show();
				// 屏蔽搜索键
				mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						// Returning true consumes the search key so it never reaches the dialog;
						// every other key falls through to the default handling.
						if(keyCode==KeyEvent.KEYCODE_SEARCH)
							return true;
						else
							return false;
					}
				
				});
				break;
			case REMOVE_PROGRESS:
				processingFlag = false;
				// Drops any SHOW_PROGRESS still queued, for example one posted with
				// sendMessageDelayed, so a quick response does not bring the dialog back after it
				// has been hidden.
				mHandler.removeMessages(SHOW_PROGRESS);
				mProgressDialog.hide();
				break;
			}
		};
	};
	
	public static void sendMessage(int messageCode){
		mHandler.sendMessage(mHandler.obtainMessage(messageCode));
	}
	
	/**
	 * day is a delay in milliseconds, passed straight to sendMessageDelayed.
	 */
	protected static void sendMessageDelayed(int messageCode,long day){
		mHandler.sendMessageDelayed(mHandler.obtainMessage(messageCode),day);
	}

	public static void onShowMsg(final Activity ctx, String message) {
		// Text wrapped in braces is parsed as a Login JSON body and only its message field is
		// shown; for example "{...}" shows getMessage(), while "timeout" is shown as is.
		if (message.startsWith("{") && message.endsWith("}") ) {
			ToastUtil.showMessage(ctx,
					((Login) JsonUtils.bindData(message, Login.class)).getMessage());
		} else {
			ToastUtil.showMessage(ctx, message);
		}
	}

	public static void reportLoginFailed(Activity ctx, int failedType) {
		LogDebugger.println(TAG + "reportLoginFailed code=" + failedType);
		
		TelephonyManager telManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE); 
		String imsi = telManager.getDeviceId();
		String imei = telManager.getSimSerialNumber();
		String androidId = "" + Settings.Secure.getString(
				ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		
		// The account value joins the device id, the SIM serial number and ANDROID_ID with "|",
		// and appends loginName when it is set; a null part appears as the text "null".
		String account = "" + imsi+"|"+imei+"|"+androidId;
		if(loginName!=null)
			account += "|" + loginName;
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>(3);
		params.add(new BasicNameValuePair("account", account));
		params.add(new BasicNameValuePair("type", "3"));
		// failedType is sent as a decimal string in the remark field.
		params.add(new BasicNameValuePair("remark", "" + failedType));

		// The report is sent asynchronously and its response is handled only by the base
		// onSuccess.
		GLRequestExecutor.doAsync(new GLRequest(RequestConstant
				.recordBusinessLog(), "post", params) {
			@Override
			protected void onSuccess(Map rpData) {
				super.onSuccess(rpData);
			}
		});
	}

	protected static MyCrossPromotionConfigHandler crossPromotionConfigHandler = null;

	/**
	 * Passed to requestCrossPromotionConfig from onLoginSuccess. On message 10001 it builds the
	 * after-login ad view only when the config, the login state and the Assembly flag all allow
	 * it.
	 */
	public static class MyCrossPromotionConfigHandler extends Handler {

		private Activity ctx;

		public MyCrossPromotionConfigHandler(Activity ctx) {
			super();
			this.ctx = ctx;
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 10001:
				if(CrossPromotionConfig.isShowAdAfterLogin() && GamePlus.isLogin() && Assembly.supportShowAdAfterLogin){
					// The ad view is inflated but not attached here; MyCommonWebViewHandler, which
					// is given to the web view as its handler, adds it to the activity on message
					// 2001.
					pushAdView = LayoutInflater.from(ctx).inflate(
							R.layout.gl_push_ad, null);
					CommonWebView webView = (CommonWebView) pushAdView
							.findViewById(R.id.gl_webview);
					webView.setContext(ctx);
					
					Button btnClose = (Button) pushAdView.findViewById(R.id.gl_ad_button_close);
					btnClose.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Closing only hides the view; it stays in the activity's content.
							pushAdView.setVisibility(View.GONE);
						}
					});
					
					LogDebugger.println(TAG
							+ "begin to load push ad view");

					webView.setHandler(new MyCommonWebViewHandler(ctx));
					webView
							.loadUrl(CrossPromotionConfig
									.getAdWebAddressAfterLogin());
					
				}
				
				break;
			}

		}

	}

	protected static MyWelcomeHandler welcomeHandler = null;
	protected static View welecomeView = null;
	protected static View pushAdView = null;

	public static class MyCommonWebViewHandler extends Handler {

		private Activity ctx;

		public MyCommonWebViewHandler(Activity ctx) {
			super();
			this.ctx = ctx;
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 2001:
				// Login is checked again because time passes between building the view and this
				// message.
				if (pushAdView != null && GamePlus.isLogin()) {
					ctx
							.addContentView(
									pushAdView,
									new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
											LinearLayout.LayoutParams.FILL_PARENT));

					// The animation slides the view from one view height above (-1 of its own
					// height) down into place over 1000 ms; it is set GONE and then VISIBLE around
					// startAnimation so that it shows as the animation runs.
					TranslateAnimation pushAdViewAni = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, -1,
							Animation.RELATIVE_TO_SELF, 0);
					pushAdViewAni.setDuration(1000);
					pushAdView.setVisibility(View.GONE);

					LogDebugger.println(TAG
							+ "end to load push ad view");
					pushAdView.startAnimation(pushAdViewAni);
					pushAdView.setVisibility(View.VISIBLE);

				}
				break;
			}
		}

	}

	public static class MyWelcomeHandler extends Handler {

		private Activity ctx;

		public MyWelcomeHandler(Activity ctx) {
			super();
			this.ctx = ctx;
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case SHOW_WELCOME:
				// A new view is inflated and added on each SHOW_WELCOME, and the static
				// welecomeView then points to the latest one.
				welecomeView = LayoutInflater.from(ctx).inflate(
						R.layout.gl_woalogin_welcome, null);

				((TextView) welecomeView.findViewById(R.id.text_welcome))
						.setText(String.format(ctx
								.getString(R.string.gl_login_welcome),
								nickName));

				ctx.addContentView(welecomeView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				TranslateAnimation txtAni = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, -1,
						Animation.RELATIVE_TO_SELF, 0);
				txtAni.setDuration(500);
				welecomeView.setVisibility(View.GONE);
				welecomeView.startAnimation(txtAni);
				welecomeView.setVisibility(View.VISIBLE);

				// HIDE_WELCOME is queued 1000 ms after the slide-in starts.
				this.postDelayed(new Runnable() {
					@Override
					public void run() {
						MyWelcomeHandler.this.sendMessage(MyWelcomeHandler.this
								.obtainMessage(HIDE_WELCOME));
					}
				}, 1000);
				break;
			case HIDE_WELCOME:

				if (welecomeView != null) {
					// This reuses the txtAni variable declared in the SHOW_WELCOME case, since
					// switch cases share one scope; the animation slides the view up by one view
					// height while it is set GONE.
					txtAni = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, -1);
					txtAni.setDuration(500);
					welecomeView.startAnimation(txtAni);
					welecomeView.setVisibility(View.GONE);
				}

			}
		}
	}

	public static void onLoginSuccess(final Activity ctx,
			final String userSid, final String userId, String loginName,
			String loginPwd) {

		// Both ids are required; a null in either one takes the else branch, which shows an auth
		// failure instead of marking the user as logged in.
		if (userSid != null && userId != null) {
			GamePlus.setUserSid(userSid);
			GamePlus.setUserId(userId);
			GamePlus.setLogin(true);
			// The loginName parameter shadows the static field, so the static loginName is not
			// updated here.
			GamePlus.setWoaLoginName(loginName);

			// 保存用户信息
			PushService.saveUserInfo(ctx);

			LogDebugger
					.println(TAG
							+ "CrossPromotionConfig.requestCrossPromotionConfig(crossPromotionConfigHandler)");
			// The config request runs 800 ms later, and only if crossPromotionConfigHandler has
			// been set.
			if (crossPromotionConfigHandler != null) {
				crossPromotionConfigHandler
						.postDelayed(new Runnable() {

							@Override
							public void run() {
								CrossPromotionConfig
										.requestCrossPromotionConfig(crossPromotionConfigHandler);
							}
						}, 800);
			}

			if (callback != null) {
				GLRequestExecutor.doAsync(new GLRequest(RequestConstant
						.getProfile(userId, false)) {
					@Override
					protected void onSuccess(Map rpData) {
						GLLoginServiceBase.sendMessage(REMOVE_PROGRESS);
						// The dialog is hidden first, then the data field is bound to a Profile
						// and converted for the callback. nickName is assigned before SHOW_WELCOME
						// is sent, so the banner shows the fetched name.
						Profile profile = (Profile) JsonUtils.bindData(rpData
								.get("data"), Profile.class);
						GLUser user = GLUserInvoker.convert(profile);
						callback.onSuccess(user);
						processingFlag = false;

						nickName = profile.getNickname();
						GamePlus.setNickName(profile.getNickname());
						// The welcome banner needs both the Assembly flag and a registered
						// welcomeHandler.
						if (Assembly.supportShowWelcomeBack && welcomeHandler != null) {
							welcomeHandler
									.sendMessage(welcomeHandler
											.obtainMessage(SHOW_WELCOME));
						}
					}

					@Override
					protected void onFailure(Map rpData) {
						// A failed profile fetch is reported to the callback as an auth failure,
						// although the session has already been stored in GamePlus.
						callback.onFailure(ctx
								.getString(R.string.gl_woa_err_login_failure_auth));
						GLLoginServiceBase.sendMessage(REMOVE_PROGRESS);
						processingFlag = false;
					}
				});
			} else {
				sendMessage(REMOVE_PROGRESS);
				processingFlag = false;
			}
		} else {
			processingFlag = false;
			GLLoginServiceBase.onShowMsg(ctx, ctx
					.getString(R.string.gl_woa_err_login_failure_auth));
			sendMessage(REMOVE_PROGRESS);
		}
	}
}
