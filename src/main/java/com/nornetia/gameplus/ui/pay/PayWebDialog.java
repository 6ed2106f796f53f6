package com.nornetia.gameplus.ui.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.branovex.webfee.EgameFeeChannel;
import com.branovex.webfee.EgameFeeSdk;
import com.branovex.webfee.FeeListener;
import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.callback.GLDialogDismissCB;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.operation.CommonOperation;
import com.nornetia.gameplus.pay.PayBridge;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带web view的dialog
 */
public class PayWebDialog extends Dialog {

	private GLDialogDismissCB callback;

	protected WebView mWebView;
	protected LayoutInflater factory;
	protected Context context;
	private String uri;

	public PayWebDialog(Context context, int theme, String uri,
			GLDialogDismissCB callback) {
		super(context, theme);
		this.context = context;
		this.callback = callback;
		this.factory = LayoutInflater.from(context);
		this.uri = uri;
	}

	@Override
	public void dismiss() {
		if (callback != null) {
			callback.onDismiss(new HashMap());
		}
		super.dismiss();
	}

	protected Button mCloseBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = factory.inflate(R.layout.gl_web_dialog, null);
		setContentView(contentView);

		mWebView = (WebView) findViewById(R.id.gl_webview);
		mCloseBtn = (Button) findViewById(R.id.gl_button_close);

		mCloseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PayWebDialog.this.dismiss();
			}
		});
		addProgressbar();

		WebSettings webSettings = mWebView.getSettings();
		// 是否保存表单数据
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setSupportZoom(true);
		// 开启JavaScript支持
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.addJavascriptInterface(this, "gameplus");
		// 处理各种通知、请求事件
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setScrollbarFadingEnabled(false);

		mWebView.setDownloadListener(new MyWebViewDownLoadListener());
		if (uri != null) {
			mWebView.loadUrl(uri);
		} else {
			mWebView.loadUrl("file:///android_asset/gl_www/error.html");
			errorHappen = true;
		}

		EgameFeeSdk.init(context, new FeeListener() {

			@Override
			public void egameFeeSucceed(int code, int optcode,
					EgameFeeChannel channel) {
				System.out.println("egameFeeSucceed");
			}

			@Override
			public void egameFeeFailed() {
				System.out.println("egameFeeFailed");
			}

			@Override
			public void egameFeeCancel() {
				System.out.println("egameFeeCancel");
			}
		});
	}

	ProgressBar mProgressBar;

	protected void addProgressbar() {
		mProgressBar = new ProgressBar(context);
		// 居中显示的加载等待框
		FrameLayout.LayoutParams paras = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		paras.gravity = Gravity.CENTER;
		addContentView(mProgressBar, paras);
		mProgressBar.setVisibility(View.INVISIBLE);
	}

	public class MyWebViewClient extends WebViewClient {
		protected MyWebViewClient() {
			super();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			time = new Date().getTime();
			super.onPageStarted(view, url, favicon);
			mProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mProgressBar.setVisibility(View.INVISIBLE);
			long end = new Date().getTime();
			LogDebugger.println("load url: " + url);
			LogDebugger.println("load time: " + (end - time));
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			mWebView.loadUrl("file:///android_asset/gl_www/error.html");
			errorHappen = true;
		}
	}
	
	long time = 0;
	boolean errorHappen = false;

	class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			CommonOperation.gotoGameDownload(context, url);
		}
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onCloseWindow(WebView view) {
			PayWebDialog.this.dismiss();
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			new AlertDialog.Builder(view.getContext()).setTitle("请确认")
					.setMessage(message)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							result.confirm();
						}
					}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							result.cancel();
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							result.cancel();
						}
					}).show();
			return true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (errorHappen) {
				errorHappen = false;
				dismiss();
				return true;
			}
			if (mWebView.canGoBack()) {
				mWebView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 处理JS调用的消息
	public static final int MESSAGE_SHOW_CLOSE_BUTTON = 1;
	public static final int MESSAGE_HIDE_CLOSE_BUTTON = 0;
	public static final int MESSAGE_CLOSE_DIALOG = 2;
	public static final int MESSAGE_ALERT = 3;
	public static final int MESSAGE_PAY_EGAMEFEE = 4;

	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			int what = msg.what;
			if (what == MESSAGE_SHOW_CLOSE_BUTTON) {
				mCloseBtn.setVisibility(View.VISIBLE);
			} else if (what == MESSAGE_HIDE_CLOSE_BUTTON) {
				mCloseBtn.setVisibility(View.INVISIBLE);
			} else if (what == MESSAGE_CLOSE_DIALOG) {
				PayWebDialog.this.dismiss();
			} else if (what == MESSAGE_ALERT) {
				Bundle data = msg.getData();
				String mesage = data.getString("message");
				ToastUtil.showMessage(context, mesage);
			} else if (what == MESSAGE_PAY_EGAMEFEE) {
				if ("0".equals(egamefeeMode)) {
					EgameFeeSdk.startRecharge(egamefeeId, egamefeeMoney);
				} else {
					EgameFeeSdk.chargeFee(egamefeeId, egamefeeMoney, true);
				}
			}
		};
	};

	// 供页面JS调用的方法
	@JavascriptInterface
	public void showCloseButton() {
		mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_SHOW_CLOSE_BUTTON));
	}

	@JavascriptInterface
	public void hideCloseButton() {
		mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_HIDE_CLOSE_BUTTON));
	}

	@JavascriptInterface
	public void closeDialog() {
		mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_CLOSE_DIALOG));
	}

	@JavascriptInterface
	public void alert(String message) {
		Message msg = mHandler.obtainMessage(MESSAGE_ALERT);
		Bundle data = msg.getData();
		data.putString("message", message);
		mHandler.sendMessage(msg);
	}

	@JavascriptInterface
	public String sendSms(String mobiles, String content) {
		LogDebugger.println("web calling: sendSms");
		TelephonyManager manager = (TelephonyManager) getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (manager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			return "0";
		}
		// 多个号码以逗号分隔
		if (mobiles.indexOf(",") != -1) {
			String[] mobileArr = mobiles.split(",");
			for (String mobile : mobileArr) {
				doSendSms(mobile, content);
			}
			return "1";
		} else {
			doSendSms(mobiles, content);
			return "1";
		}
	}

	private void doSendSms(String mobile, String content) {
		if (CommonOperation.isPhoneNumberValid(mobile)) {
			SmsManager sms = SmsManager.getDefault();
			PendingIntent sentIntent = PendingIntent.getBroadcast(getContext(),
					0, new Intent(), 0);
			if (content.length() > 70) {
				List<String> msgs = sms.divideMessage(content);
				for (String msg : msgs) {
					sms.sendTextMessage(mobile, null, msg, sentIntent, null);
				}
			} else {
				sms.sendTextMessage(mobile, null, content, sentIntent, null);
			}
		}
	}

	// 发起一笔支付
	@JavascriptInterface
	public void clientPay(String orderId) {
		LogDebugger.println("web calling: clientPay");
		// The dialog is built on the game's activity, which owns no managed dialog, so
		// getOwnerActivity() would be null here.
		PayBridge.gotoPay((Activity) context, orderId,
				9999);
	}

	@JavascriptInterface
	public void gotoUCPay() {
		new UCPay(this.getContext()).Pay();
	}

	@JavascriptInterface
	public void gotoUCPay(String gamenotify, String game_ordersn, String rate) {
		new UCPay(this.getContext(), gamenotify, game_ordersn, rate).Pay();
	}

	// 爱游戏支付，默认type为"1"
	@JavascriptInterface
	public void gotoEgamePay(String gameUserId, String amount) {
		gotoEgamePay(gameUserId, amount, "1");
	}

	String egamefeeMode;
	int egamefeeId, egamefeeMoney;

	// 爱游戏支付，type为"0"时走另一种计费调用
	@JavascriptInterface
	public void gotoEgamePay(String gameUserId, String amount, String type) {
		LogDebugger.println("web calling: gotoEgamePay");
		int id = 0;
		try {
			id = Integer.valueOf(gameUserId);
		} catch (NumberFormatException e) {
			LogDebugger.error("EGamePay", "gameUserId is not a Integer Number. gameUserId=" + gameUserId);
			ToastUtil.showMessage(context, "Wrong id.");
			return;
		}
		if (id <= 0) {
			LogDebugger.error("EGamePay", "gameUserId is wrong. gameUserId=" + gameUserId);
			ToastUtil.showMessage(context, "Wrong id.");
			return;
		}

		int money = 0;
		try {
			money = Integer.valueOf(amount);
		} catch (Exception e) {
		}
		if (money==0) {
			ToastUtil.showMessage(context, "对不起，支付金额有误。");
			return;
		}

		egamefeeMode = type;
		egamefeeId = id;
		egamefeeMoney = money;
		mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_PAY_EGAMEFEE));
	}

	public class UCPay {
		private Context act;
		String gamenotify, game_ordersn, rate;

		public UCPay(Context act) {
			gamenotify = "";
			game_ordersn = "";
			rate = "";
			this.act = act;
		}

		public UCPay(Context act, String gamenotify,
				String game_ordersn, String rate) {
			this.gamenotify = "";
			this.game_ordersn = "";
			this.rate = "";
			this.act = act;
			this.gamenotify = gamenotify;
			this.game_ordersn = game_ordersn;
			this.rate = rate;
		}

		public String ucPayCommitUrl(String ordersn, String gameid, String sid) {

			if (StringUtils.isNull(gamenotify)
					&& StringUtils.isNull(game_ordersn)
					&& StringUtils.isNull(rate)) {
				String commitUrl = Config.DOMAIN + "/ucweborder.php?ordersn="
						+ ordersn + "&gameid=" + gameid + "&sid=" + sid;
				return commitUrl;
			} else {
				String commitUrl = Config.DOMAIN + "/ucweborder.php?ordersn="
						+ ordersn + "&gameid=" + gameid + "&sid=" + sid
						+ "&gamenotify=" + gamenotify + "&game_ordersn="
						+ game_ordersn + "&rate=" + rate;
				return commitUrl;
			}
		}

		@SuppressWarnings("unused")
		public void Pay() {
			PaymentInfo info = new PaymentInfo();
			try {
				UCGameSDK.defaultSDK().pay(this.act, info,
						new UCCallbackListener() {
							@Override
							public void callback(int code, Object data) {
								callback(code, (OrderInfo) data);
							}

							public void callback(int code, OrderInfo data) {
								// 处理回调
								if (code != 0)
									return;
								if (data == null)
									return;

								String orderId = data.getOrderId();
								// orderId订单号
								float amount = data.getOrderAmount();
								// amount订单金额
								int payType = data.getPayType();
								// payType支付方式
								String payTypeName = data.getPayTypeName();
								// payTypeName支付方式名称

								// 提交订单号到我们自己的服务器
								GLRequestExecutor.doAsync(new GLRequest(ucPayCommitUrl(orderId, GamePlus.getGameId(),
										GamePlus.getUserSid())) {

									@Override
									protected void onSuccess(Map map) {
										System.out.println("pay success:" + map);
									}

									@Override
									protected void onFailure(Map map) {
										System.out.println("pay failure:" + map);
									}

								});

							}
						});
			} catch (UCCallbackListenerNullException e) {
				// 未注册回调接口
				return;
			}
		}
	}
}
