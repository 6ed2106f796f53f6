/*
 * Hosts a WebView inside an Activity and connects it to a JavaScript bridge, so that pages from
 * trusted domains can call native code. The first loadUrl call builds the layout, the web view and
 * the bridge, in that order, on the UI thread. After that it keeps its own stack of loaded URLs
 * next to the WebView history. The back key walks that WebView history and fires a bridge event
 * with the target URL. Lifecycle callbacks pause and resume WebView timers according to mState and
 * keepTimersRunning. The static webViewRef and pendingCacheClear let toClearWebviewRAMCacheOnce
 * clear the cache now, or defer the clear to the next initUI when no web view exists yet.
 */
package cn.uc.gamesdk.bridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.uc.gamesdk.core.BackgroundExecutor;
import cn.uc.gamesdk.core.DensityUtil2;
import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.bridge.api.BridgeHost;
import cn.uc.gamesdk.bridge.api.JsBridgeManager;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.prefs.ChannelIdStore;
import cn.uc.gamesdk.util.StringUtils2;
import cn.uc.gamesdk.util.net.HttpHelper;
import cn.uc.gamesdk.view.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 显示web栏Activity的基础逻辑<br>
 * 
 * 注意：<br>
 * 主要修改webview, 和jsBridge
 */
public class WebBridge extends Activity implements BridgeHost {
	/** 日志类名 */
	public static final String CLASS_NAME = "WebBridge";

	/**
	 * 启动加载字符串
	 */
	public static final String LOADING_TIP_CONTENT = "正在加载";

	/** 屏幕标题状态栏高度 */
	public static final int TOP_BAR_HEIGHT_DIP = 35;

	/**
	 * JS前缀
	 */
	private static final String JAVASCRIPT_PREFIX = "javascript:";
	private static final String HTTP_PREFIX = "http://";
	private static final String HTTPS_PREFIX = "https://";

	/**
	 * The web view and the progress bar both use this id in BELOW rules, so they sit under the top
	 * bar when one is supplied.
	 */
	private static final int TOP_BAR_VIEW_ID = 0x01;
	/**
	 * Debug-only menu ids; the first two pass cache modes 1 and 2 to ChannelIdStore, and the third
	 * clears the web view caches.
	 */
	private static final int MENU_ID_CLOSE_CACHE = 0x01;
	private static final int MENU_ID_OPEN_CACHE = 0x02;
	private static final int MENU_ID_CLEAR_CACHE = 0x03;

	/** SDK内的主webview */
	protected BridgeWebView webView;
	/** webview的client */
	protected WebViewClient webViewClient;

	/**
	 * Created once in initNOUILogic and bound to the web view that exists at that moment;
	 * clearWebview nulls it so the next init binds a fresh one.
	 */
	protected JsBridgeManager jsBridge;

	protected int retryCount = 0;

	protected int timeoutMillis = 40 * 1000;
	/**
	 * When true, onPause leaves WebView timers running and onResume does not resume them; the
	 * value is also passed to jsBridge.onResume.
	 */
	protected boolean keepTimersRunning = true;

	/**
	 * 屏幕标题状态栏 {@link #topBar()}
	 */
	private View topBarView;

	/**
	 * Created in initNOUILogic; sendJavascript drops statements while it is still null.
	 */
	public CallbackServer callbackServer;

	/**
	 * 根布局
	 */
	public RelativeLayout rootLayout;

	/** 返回历史 */
	private boolean backHistoryEnabled = true;
	/**
	 * When false and there is no web history to go back to, the back key is consumed and the
	 * activity stays open.
	 */
	private boolean keyboardBackExitEnabled = true;

	/** sdk内webview访问的所有路径堆栈 */
	public Stack<String> urls = new Stack<String>();

	/**
	 * Static weak reference to the web view that initUI created most recently, so the static
	 * toClearWebviewRAMCacheOnce can reach it without keeping the activity alive.
	 */
	static WeakReference webViewRef;

	/**
	 * Set when a memory cache clear is requested while no live web view is referenced; initUI
	 * consumes it and resets it.
	 */
	static boolean pendingCacheClear = false;

	/** 当前路径 */
	public String currentUrl = null;

	/** 进度条 */
	BridgeProgressBar mProgressBar = null;

	/**
	 * mState moves from INITIAL to RESUMED on the first onResume, and to FINISHING in finish or on
	 * a back-key exit, where onPause then skips pausing timers.
	 */
	private static int STATE_INITIAL = 0;
	private static int STATE_RESUMED = 1;
	private static int STATE_FINISHING = 2;
	private int mState = STATE_INITIAL;

	/** 进度更新 Handler message use */
	public static final int PROGRESS_UPDATE = 0;

	/**
	 * One timer thread shared by all instances; it runs the delayed onUpdateWebviewHistory calls
	 * from backHistory off the UI thread.
	 */
	private static final Timer historyTimer = new Timer();

	/**
	 * 设置webview是否有返回历史,默认可回退
	 * 
	 * @param enabled
	 */
	public void setBackHistroyEnable(boolean enabled) {
		backHistoryEnabled = enabled;
	}

	/**
	 * 没有返回历史时，按返回键是否立即退出
	 * 
	 * @param enabled
	 */
	public void setKeyboardBackExitEnable(boolean enabled) {
		keyboardBackExitEnabled = enabled;
	}

	/**
	 * Only configures the window. The web view is built later by initWebUI or by the first
	 * loadUrl.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(CLASS_NAME, "onCreate", "WebBridge.onCreate()");
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which happens afterwards in initUI.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 屏幕处于AdjustResize模式
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		getWindow().getDecorView()
				.setDrawingCacheEnabled(true);
	}

	/**
	 * 初始化页面UI及非UI逻辑
	 * 
	 */
	public void initWebUI() {
		// initUI must come first because the JsBridgeManager created in initNOUILogic is bound to
		// the webView that initUI assigns.
		Logger.debug(CLASS_NAME, "init", "WebBridge.init()");

		// 开始计时
		Logger.trace(CLASS_NAME, "initWebUI", "enter", "");

		// 加载UI
		initUI();

		// 初始化逻辑
		initNOUILogic();

		Logger.trace(CLASS_NAME, "initWebUI", "cost", "");
	}

	/** 初始化逻辑，主要是把js bridge 逻辑用native进行实现 */
	public void initNOUILogic() {
		// 开启bridge
		if (jsBridge == null) {
			// The bridge is bound to the webview that exists at this point. clearWebview drops both.
			jsBridge = new JsBridgeManager(webView, this);

			// 资源初始化
			jsBridge.init();
		}

		// Init callback server.
		if (callbackServer == null) {
			callbackServer = new CallbackServer();
		}
	}

	/** 屏幕UI初始化 */
	public void initUI() {
		// The root layout is reused across calls; removeAllViews drops the previous web view and
		// bars before everything is rebuilt.
		if (rootLayout == null) {
			rootLayout = new RelativeLayout(this);
			rootLayout.setBackgroundColor(Color.WHITE);
		}
		rootLayout.removeAllViews();
		setContentView(rootLayout);

		BridgeChromeClient oChromeClient;
		int version = Build.VERSION.SDK_INT;
		// Devices at SDK 7 or above get the Chrome client subclass, and SDK 11 or above get the
		// WebViewClient subclass; older ones get the base classes.
		if (version >= 7) {
			oChromeClient = new BridgeChromeClient7(this);
		} else {
			oChromeClient = new BridgeChromeClient(this);
		}
		if (version >= 11) {
			webViewClient = new BridgeWebViewClient11(this);
		} else {
			webViewClient = new BridgeWebViewClient(this);
		}
		webView = new BridgeWebView(this, oChromeClient, webViewClient);
		// Keeps the static reference pointing at the newest web view for
		// toClearWebviewRAMCacheOnce.
		webViewRef = new WeakReference(webView);

		webView.setup();

		// Runs a clear that was requested through toClearWebviewRAMCacheOnce while no web view
		// existed; false keeps disk files.
		if (pendingCacheClear) {
			// 执行之前请求过、但当时webview尚未创建的缓存清理
			webView.clearCache(false);
			pendingCacheClear = false;
		}

		// 为屏幕标题增加标记
		topBarView = topBar();
		// Layout: an optional 35dp top bar at the top, with the web view filling the space below
		// it.
		if (topBarView != null) {

			topBarView.setId(TOP_BAR_VIEW_ID);
			RelativeLayout.LayoutParams topBarLayParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					DensityUtil2.dpToPx(TOP_BAR_HEIGHT_DIP));

			// 这里这么设置屏幕标题栏
			topBarLayParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					RelativeLayout.TRUE);

			rootLayout.addView(topBarView, topBarLayParams);
		}

		RelativeLayout.LayoutParams webViewLayParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (topBarView != null) {
			webViewLayParams.addRule(RelativeLayout.BELOW, topBarView.getId());
		}

		// The web view is added before the progress bar, so the bar is drawn over the top edge of
		// the page.
		rootLayout.addView(webView, webViewLayParams);

		// 添加水平进度条，固定为4dp高
		RelativeLayout.LayoutParams progressLayParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(4));
		// 使进度条左右屏幕填充
		mProgressBar = new BridgeProgressBar(this, null,
				android.R.attr.seekBarStyle);
		if (topBarView != null) {
			progressLayParams.addRule(RelativeLayout.BELOW, topBarView.getId());
		}
		rootLayout.addView(mProgressBar, progressLayParams);

		// 为底部栏预留位置
		View bottomBarView = bottomBar();
		// The bottom bar is aligned to the parent bottom and the web view has no ABOVE rule, so
		// the bar is laid over the lower part of the page.
		if (bottomBarView != null) {
			RelativeLayout.LayoutParams bottomBarLayParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			bottomBarLayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);

			rootLayout.addView(bottomBarView, bottomBarLayParams);
		}
	}

	/**
	 * 最顶上状态栏，返回null，则表示不显示状态栏
	 * 
	 * @return View
	 */
	protected View topBar() {
		return null;
	}

	/**
	 * 最底部栏，返回null，则表示不显示
	 * 
	 * @return View
	 */
	protected View bottomBar() {

		return null;
	}

	/**
	 * Created on the thread that constructs the activity. A PROGRESS_UPDATE message carries the
	 * new value as an Integer in obj; other codes are ignored.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case PROGRESS_UPDATE:
				// A null or non-Integer obj would throw here, so senders must box the progress as
				// an Integer.
				int mProgress = (Integer) msg.obj;

				if (mProgressBar != null) {
					mProgressBar.setProgress(mProgress);
				}

				break;

			default:
				break;
			}
		}
	};

	/** 主动加载某个url */
	@Override
	public void loadUrl(final String url) {
		// Every load made through BridgeHost goes through the whitelist checks in loadUrlIntoView.
		loadUrlIntoView(url);
	}

	/**
	 * 守护并加载url
	 * 
	 * @param url
	 *            String
	 */
	private void loadUrlIntoView(final String url) {

		// A null URL shows a toast and closes the activity only when nothing has been loaded yet,
		// for example on the very first call.
		if (url == null) {
			runOnUiThread(new Runnable() {
				public void run() {
					if (urls.size() == 0) {
						finish();
					}
				}
			});
			DensityUtil2.showToast("Url为空");
			return;
		}
		// javascript: URLs run at once; they change neither currentUrl nor the URL stack.
		if (url.startsWith(JAVASCRIPT_PREFIX)) {
			Logger.debug(CLASS_NAME, "onCreate", "WebBridge.loadUr = " + url);
			runOnUiThread(new Runnable() {
				public void run() {
					if (webView != null) {
						webView.loadUrl(url);
					}
				}
			});
			return;
		}

		// A non-trusted http(s) URL is refused. With an empty stack the activity finishes;
		// otherwise the current load is stopped and the page already shown stays.
		if ((url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX))
				&& !isUrlWhiteListed(url)) {// 限制白名单之外的页面
			runOnUiThread(new Runnable() {
				public void run() {
					if (urls.size() == 0) {
						finish();
					} else if (webView != null) {
						webView.stopLoading();// 停止非法网址的加载
					}
				}
			});
			DensityUtil2.showToast("Url=" + url + ", 访问被禁止");
			return;
		}

		// Set on the calling thread right away, while the push onto the stack happens later on the
		// UI thread.
		this.currentUrl = url;

		// Always true at this point, because javascript: URLs returned above.
		if (!url.startsWith(JAVASCRIPT_PREFIX)) {
			Logger.debug(CLASS_NAME, "loadUrlIntoView",
					String.format("WebBridge: url=%s", url));
		}

		// Create a runnable to load the url into one of the views.
		runOnUiThread(new Runnable() {
			public void run() {
				if (webView == null) {
					// Lazily builds the UI and the bridge on the first real load.
					initWebUI();
				}
				Logger.debug(CLASS_NAME, "initWebUI", "finished");

				// The URL is pushed before loading, and repeats are kept, so the same URL can
				// appear more than once.
				urls.push(url);

				// Exceptions from loadUrl are printed and swallowed, leaving the URL already on
				// the stack.
				try {
					webView.loadUrl(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 网络加载http的url
	 * 
	 * @param url
	 */
	public void loadHttpUrlAsync(final String url) {

		// 设置访问的user_agent
		final String ua = webView.getSettings()
				.getUserAgentString();

		// 启动加载页
		spinnerStart(LOADING_TIP_CONTENT, 1);

		// The user agent is read before the background task starts, so the HTTP request uses the
		// same UA as the web view; webView must already exist. The page is then loaded with url as
		// its base, so relative links resolve against it.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				HttpHelper httpTool = new HttpHelper(ua);

				// 获取html请求
				String htmlPage = httpTool.get(url,
						null);
				// A null response is replaced by an error text and shown as a page like any other
				// body.
				if (htmlPage == null) {
					// A null response is replaced by this message.
					htmlPage = "网络没有响应，请稍后再试.";
				}
				final String mText = htmlPage;
				runOnUiThread(new Runnable() {
					public void run() {
						webView.loadDataWithBaseURL(url, mText, "text/html",
								"utf-8", url);
					}
				});
				spinnerStop();
			}
		});
	}

	/** 清空桥接历史 */
	public void clearBridgeHistory() {
		// 由于覆盖前进后退功能，此时需要清空自己的历史
		urls.clear();
		// Clears both histories and notifies the hook, then re-seeds the stack with currentUrl, so
		// at most one entry remains; webView must not be null.
		webView.clearHistory();
		onUpdateWebviewHistory();
		if (currentUrl != null) {
			urls.push(currentUrl);
		}
	}

	/** 清除webview */
	public void clearWebview() {
		// After this, the next load rebuilds the web view and the bridge from scratch.
		if (webView != null) {
			destoryBridgeRes();
		}
		webView = null;
		jsBridge = null;
	}

	/**
	 * Returns true only when it actually navigated back. Before going back it fires the
	 * bridgebackhistory event with the previous entry's URL, escaped so it can sit inside a
	 * single-quoted JS string (a'b becomes a\'b).
	 */
	public boolean backHistory() {
		boolean handled = false;
		if (backHistoryEnabled && webView != null) {
			if (webView.canGoBack()) {
				WebBackForwardList backForwardList = webView.copyBackForwardList();
				// Index current-1 exists because canGoBack returned true.
				WebHistoryItem historyItem = backForwardList.getItemAtIndex(backForwardList.
						getCurrentIndex() - 1);
				String url = historyItem.getUrl();
				// 转义后再放入JS字符串，防止注入
				String escapedUrl = url == null ? null
						: url.replace("\\", "\\\\").replace("'", "\\'");
				webView.loadUrl("javascript:try{" +
						"bridge.fireDocumentEvent('bridgebackhistory', " +
						"{'historyToBack' : '" + escapedUrl + "' });" +
						" }catch(e){console.log(e);};");

				webView.goBack();
				handled = true;
			}
			// Scheduled even when nothing was popped; the hook runs 100 ms later on the shared
			// timer thread.
			historyTimer.schedule(new TimerTask() {
				public void run() {
					onUpdateWebviewHistory();
				}
			}, 100);
		} else {
			Logger.debug(CLASS_NAME, "backHistory", "Webbridge 返回历史没有生效");
		}
		return handled;
	}

	/**
	 * Called from clearBridgeHistory on the caller's thread and from backHistory on the timer
	 * thread.
	 */
	public void onUpdateWebviewHistory() {
		// Override in subclass to be notified when the history changes.
	}

	/**
	 * Reads the WebView's own current history entry, which can differ from currentUrl because
	 * currentUrl only tracks loads made through loadUrlIntoView; returns "" when there is no
	 * entry. webView must not be null.
	 */
	protected String getCurrentRealUrl() {
		WebHistoryItem currentWebHistoryItem = webView.copyBackForwardList()
				.getCurrentItem();
		String currentRealUrl = "";
		if (null != currentWebHistoryItem) {
			currentRealUrl = currentWebHistoryItem.getUrl();
		}
		return currentRealUrl;
	}

	/**
	 * Called when the activity pauses.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Timers are paused only while not finishing and only when keepTimersRunning is false.
		if(mState != STATE_FINISHING){// 销毁状态时不暂停
			if (this.webView != null && !this.keepTimersRunning) {
				// 离开页面，暂停webview定时器
				this.webView.pauseTimers();
			}
		}
	}

	/**
	 * Called when the activity resumes.
	 */
	@Override
	protected void onResume() {
		// The first resume only records the state; later resumes notify the bridge and resume
		// timers that onPause paused.
		WebView.enablePlatformNotifications();
		super.onResume();

		if (mState == STATE_INITIAL) {
			// 用户刚入sdk时
			mState = STATE_RESUMED;
		} else {
			// 重新进入SDK
			if (this.webView != null) {

				// 回到页面，恢复webview定时器
				if (this.jsBridge != null) {
					jsBridge.onResume(keepTimersRunning);
				}
				if (!this.keepTimersRunning) {
					this.webView.resumeTimers();
				}
			}
		}
	}

	/**
	 * On destroy, release the bridge resources.
	 */
	@Override
	public void onDestroy() {
		Logger.debug(CLASS_NAME, "onDestroy", "on Destroy call");
		// After clearWebview the fields are already null, so this call does nothing more.
		destoryBridgeRes();
		super.onDestroy();
	}

	/**
	 * 清空缓存
	 */
	public void privateClearWebviewCache() {
		// Deletes every file in the app cache directory and the two WebView databases, then clears
		// the live web view's cache, including its disk files.
		clearWebviewCache(this);
		if (webView != null) {
			webView.clearCache(true);
		}
	}

	/**
	 * 清空缓存
	 * 
	 * @param c
	 */
	public static void clearWebviewCache(Context c) {
		// Uses the application context so the static helper does not depend on the activity.
		Context ac = c.getApplicationContext();
		// numDays 0 makes the cutoff "now", so every entry modified before this moment qualifies
		// for deletion.
		clearCache(ac, 0);
		ac.deleteDatabase("webview.db");
		ac.deleteDatabase("webviewCache.db");
	}

	/**
	 * 清空资源
	 */
	public void destoryBridgeRes() {
		// Order matters: stop loading, fire the page's onDestroy channel event, blank the page,
		// detach the view from the layout, then destroy it.
		if (webView != null) {
			webView.stopLoading();
			webView.loadUrl("javascript:"
					+ "try{bridge.require('bridge/channel').onDestroy.fire();}"
					+ "catch(e){console.log('exception firing destroy event from native');};");
			webView.loadUrl("about:blank");
			// Cleared only when it still points at this view, so a newer web view created by
			// initUI keeps its reference.
			if (webViewRef != null && webViewRef.get() == webView) {
				webViewRef = null;
			}
			if (rootLayout != null) {
				rootLayout.removeView(webView);
			}
			webView.destroy();
		}
		if (jsBridge != null) {
			jsBridge.destroy();
		}
	}

	/**
	 * This is called by CallbackServer to sendJavascript back to the webview.
	 * 
	 * @param statement
	 */
	public void sendJavascript(String statement) {
		// Forwards to the callback server; nothing happens before initNOUILogic has created it.
		if (callbackServer != null) {
			callbackServer.sendJavascript(statement);
		}
	}

	/**
	 * Empty hook for subclasses.
	 */
	public void onReceiveJsBridgeConfig(JSONObject config) {
	}

	/**
	 * 将当前路径在webview中显示，或交给外部浏览器打开
	 * 
	 * @param strUrl
	 * @param show
	 * @param clear
	 * @param params
	 */
	public void showWebPage(String strUrl, boolean show, boolean clear,
			HashMap params) {
		Logger.debug(CLASS_NAME, "showWebPage", String.format("showWebPage(%s, %b, %b, HashMap", strUrl, show, clear));
		if (clear) {

			clearBridgeHistory();
		}

		if (!show) {
			if ((!strUrl.startsWith("file://")) && (!this.isUrlWhiteListed(strUrl))) {
				Logger.debug(CLASS_NAME, "showWebPage", String.format("showWebPage: Cannot load URL into webview since it is not in white list.  Loading into browser instead. (URL="
						+ strUrl + ")"));
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(strUrl));
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Logger.warn(CLASS_NAME, "showWebPage", "Error loading url "
							+ strUrl + e.getMessage());
				}
				return;
			} else {
				// clearBridgeHistory re-pushed currentUrl; clearing again leaves the stack empty,
				// so the new URL becomes its only entry once it is loaded.
				if (clear) {
					urls.clear();
				}

				this.loadUrl(strUrl);
			}
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(strUrl));
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Logger.warn(CLASS_NAME, "showWebPage", "Error loading url "
						+ strUrl + e.getMessage());
			}
		}

	}

	/**
	 * 加载进度框
	 * 
	 * @param msg
	 * @param LoadingType
	 */
	public void spinnerStart(final String msg, final int LoadingType) {
		// Posted to the UI thread and skipped while the activity is finishing;
		// stopLoadingListener, which stops the web view's current load, is handed to the dialog.
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					if (!isFinishing()) {
						LoadingDialog.show(WebBridge.this, msg,
								stopLoadingListener,
								LoadingType);
					}
				}
			});
		} catch (Exception e) {
			Logger.warn(
					CLASS_NAME,
					"spinnerStart",
					"加载菊花异常",
					e);
		}
	}

	/** 关闭加载进度框 */
	public void spinnerStop() {
		// Can be called from any thread because the dismissal is posted to the UI thread.
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					if (!isFinishing()) {
						LoadingDialog.dismissAfterDelay(WebBridge.this);
					}
				}
			});
		} catch (Exception e) {
			Logger.warn(
					CLASS_NAME,
					"spinnerStop",
					"加载菊花异常",
					e);
		}
	}

	@Override
	public synchronized void finish() {
		try {
			LoadingDialog.dismiss();
			mState = STATE_FINISHING;

			super.finish();
		} catch (Exception e) {
			Logger.error(CLASS_NAME,
					"finish", "SDK INNER API call error",
					"ui异常", e);
		}
	}

	/**
	 * Stops the current page load when the loading dialog is clicked; does nothing while there is
	 * no web view.
	 */
	View.OnClickListener stopLoadingListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {

			if (webView != null) {
				webView.stopLoading();
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Before the web view exists, every key gets the default handling.
		if (webView == null) {
			// 如果屏幕还没有初始化就交给系统处理
			return super.onKeyDown(keyCode, event);
		}

		if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
			// Back key: going back in history consumes it. Otherwise, if exit is allowed, the
			// state is set to FINISHING and the default handling runs; if not, the key is consumed
			// with no effect.
			if (backHistory()) {
			} else {
				if (this.keyboardBackExitEnabled) {
					// 退出应用，进入销毁阶段。
					mState = STATE_FINISHING;
					return super.onKeyDown(keyCode, event);
				}
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Reports only WebView history; the URL stack is not consulted.
	 */
	public boolean hasBackHistory() {
		if (webView == null) {
			return false;
		} else {
			return webView.canGoBack();
		}
	}

	/**
	 * 是否属于可信域名
	 * 
	 */
	public boolean isUrlWhiteListed(String url) {
		// The result comes entirely from TrustDomain.isUrlFromTrustDomain.
		return TrustDomain.isUrlFromTrustDomain(url);
	}

	/**
	 * 获取sdk中当前webview的域名，如果失败返回空
	 * 
	 * @return domain
	 */
	@Override
	public String getCurrentDomain() {
		String currentDomain;

		try {
			URL currentPage = new URL(this.currentUrl);
			currentDomain = currentPage.getHost();
			if (StringUtils2.isEmpty(currentDomain)) {
				currentDomain = "localhost";
			}
			Logger.debug(CLASS_NAME, "getCurrentDomain", "domain = "
					+ currentDomain);
		} catch (MalformedURLException e) {
			Logger.debug(CLASS_NAME, "getCurrentDomain",
					"domain获取失败 ");
			currentDomain = null;
		}
		return currentDomain;
	}

	public void onReceivedError(int errorCode, String description,
			String failingUrl) {
		final String strErrorInfo;

		// A timeout gets its own message; every other error code shows the generic no-response
		// text.
		if (errorCode == WebViewClient.ERROR_TIMEOUT) {
			strErrorInfo = "网络加载较慢。如果有问题，请返回游戏后重试。";
		} else {
			strErrorInfo = "网络没有响应，请稍后再试。";
		}

		// On the UI thread it stops loading, pushes both progress indicators to 100, stops the
		// spinner, then shows a non-cancelable dialog whose only button dismisses it.
		runOnUiThread(new Runnable() {
			public void run() {
				if (!isFinishing()) {

					if (webView != null) {
						webView.stopLoading();
					}

					WebBridge.this.setProgress(100);
					if (mProgressBar != null) {
						mProgressBar.setProgress(100);
					}
					WebBridge.this.spinnerStop();

					final AlertDialog.Builder alertBuilder;
					try {
						alertBuilder = new AlertDialog.Builder(
								WebBridge.this);
						alertBuilder.setMessage(strErrorInfo);

						alertBuilder.setCancelable(false);
						alertBuilder.setNegativeButton("取消", null);

						alertBuilder.show();

						webView.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						Logger.warn(CLASS_NAME, "onReceivedError", "ui异常");
					}
				}
			}
		});

	}

	@Override
	protected void onStop() {
		// Pairs with enablePlatformNotifications in onResume.
		WebView.disablePlatformNotifications();
		super.onStop();
	}

	/**
	 * 页面加载完成回调
	 * 
	 * @param url
	 */
	public void onPageFinished(String url) {
	}

	/**
	 * Deletes entries under dir that were modified more than numDays days ago, children before
	 * their parent, so a directory emptied by recursion can then be removed too. Only successful
	 * deletes are counted, and any exception ends the scan and returns the count so far.
	 */
	static int clearCacheFolder(final File dir, final int numDays) {
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				for (File child: dir.listFiles()) {

					// 先递归清理子文件夹
					if (child.isDirectory()) {
						deletedFiles += clearCacheFolder(child, numDays);
					}
					// 再删除过期的文件或文件夹
					if (child.lastModified() < new Date().getTime() - numDays * DateUtils.DAY_IN_MILLIS) {
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			} catch (Exception e) {
				Log.e("WebBridge", String.format("Failed to clean the cache, error %s", e.getMessage()));
			}
		}
		return deletedFiles;
	}

	public static void clearCache(Context context, final int numDays) {
		// Null or non-directory cache paths delete nothing.
		clearCacheFolder(context.getCacheDir(), numDays);
	}

	/**
	 * Returns the activity for BridgeHost callers.
	 */
	@Override
	public Context getContext() {
		return this;
	}

	public void pushUrl(String url) {
		// Adds to the same stack that loadUrlIntoView pushes to, with no trust check.
		urls.push(url);
	}

	public String peekAtUrlStack() {
		// Returns "" rather than throwing when the stack is empty.
		String url = "";
		if (urls.size() > 0) {
			url = urls.peek();
		}
		return url;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Logger.warn(CLASS_NAME, "onLowMemory", "内存较低，请及时清理内存");
	}

	/**
	 * Returns the live stack itself, so changes made by callers affect this activity.
	 */
	public Stack getUrls() {
		return urls;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The cache menu is added only in debug builds; otherwise the menu gets only what super
		// adds.
		if (GameContext.isDebug) {
			menu.add(0, MENU_ID_CLOSE_CACHE, 1, "关闭缓存");
			menu.add(0, MENU_ID_OPEN_CACHE, 2, "开启缓存");
			menu.add(0, MENU_ID_CLEAR_CACHE, 3, "清空缓存");
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Close and open set cache modes 1 and 2; clear runs privateClearWebviewCache.
		switch (item.getItemId()) {
		case MENU_ID_CLOSE_CACHE:
			ChannelIdStore.setCacheMode(1);
			break;
		case MENU_ID_OPEN_CACHE:
			ChannelIdStore.setCacheMode(2);
			break;
		case MENU_ID_CLEAR_CACHE:
			privateClearWebviewCache();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 清理webview的内存缓存；如果webview尚未创建，则在创建时清理一次
	 */
	public static void toClearWebviewRAMCacheOnce() {
		// Posted to the main handler, so the reference is read on the UI thread. A live view has
		// its cache cleared with disk files kept; otherwise the flag defers the clear to the next
		// initUI.
		GameContext.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				WebView webView = webViewRef != null ? (WebView) webViewRef.get() : null;
				if (webView != null) {
					webView.clearCache(false);// 只清缓存
				} else {
					// Reached when no live webview is referenced. initUI then clears once and
					// resets the flag.
					pendingCacheClear = true;
				}
			}
		});
	}
}
