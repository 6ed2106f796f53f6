/*
 * Shows a payment page in a WebView and relays between its JavaScript and the native-drawn
 * OpenGLActivity. onCreate fixes portrait, builds the WebView through initWebView, then loads the
 * "htmlcontent" extra or, when that is missing or empty, a fixed payment URL. Page script calls
 * local_obj.processFormData, which fills the static callback fields and launches OpenGLActivity;
 * onActivityResult reads its "resultvalue" and calls the page's success or error function through
 * a javascript: URL. Those fields are static, so a later request overwrites an earlier one's
 * callback names.
 */
package com.tencent.android.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class PayProxyActivity extends Activity {
	private WebView webView;
	static String successCallback = null;
	static String errorCallback = null;
	static String callbackId = null;
	/**
	 * Any navigation whose URL contains this text closes the activity through payWebViewClient.
	 */
	static String returnUrlMarker = "cbtt=snscband";
	private static String defaultUrl = "http://www.qq.com?"
			+ returnUrlMarker;
	/**
	 * Starts as a single space, is replaced by the stripped form data on each processFormData
	 * call, and is sent back as the second callback argument.
	 */
	static String formData = " ";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		final Bundle b = intent.getExtras();
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		initWebView();
		// Null extras, a missing key and an empty string all choose the fixed URL.
		if (b == null || b.getString("htmlcontent") == null || b.getString("htmlcontent").equals("")) {
			Log.e("HTML", "test");
			String pay_url = "http://zf.3g.qq.com/h5/main.jsp?cpId=YOUR_CP_ID&gameId=YOUR_GAME_ID&info=70e0e6c7620fcd921b154a0e981b4d9368ba26cbbe58ab1a30210fdd4dfb043db712f86940989db177470570573c2791aeaa7718e3c7db8e3a71d724642f50d505de261084c5f364db59ef1aef6deb03d1d13101cde34649a37002725d6168fe6d326459c90d1f7dc7a0224c9ae14601ad1f955949443139b5889d43f27a87621a3068e8ec4a1437e597a4cf242e0775d42d786c08a06dd3eb9d7251ba563d8f64bbe4707b7197b73d23ac93d14a76694ac12427e0bf3cd256a3666068d9929d4a263c1c0b4ef301ad94dfbf9895d274&enc=16&chid=100&bus=#";
			webView.loadUrl(pay_url);
		}
		else
		{
			Log.e("HTML", "real");
			webView.loadDataWithBaseURL(null,b.getString("htmlcontent"), "text/html","UTF-8", null);
		}
		PayProxyActivity.this.setContentView(webView);
	}

	/**
	 * Creates webView, so it must run before any load or setContentView in onCreate. The app cache
	 * is capped at 8 MB (1024*1024*8 bytes) in the app's cache directory, and PayProxyActivity$1
	 * raises the quota when a page asks.
	 */
	public void initWebView() {
		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);  
		
		settings.setAppCacheMaxSize(1024*1024*8);
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();  
        settings.setAppCachePath(appCachePath);  
        settings.setAllowFileAccess(true);  
        settings.setAppCacheEnabled(true);  
        
		webView.setScrollBarStyle(0);
		webView.addJavascriptInterface(new PayProxyActivity$InJavaScriptLocalObj(this), "local_obj");
		webView.setWebViewClient(new PayProxyActivity$payWebViewClient(PayProxyActivity.this));
		PayProxyActivity$1 wvcc = new PayProxyActivity$1(this);
      
        webView.setWebChromeClient(wvcc);
	}

	// Escapes a value for use inside a single-quoted JavaScript string
	static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first; if this ran later, the backslashes just added before
		// quotes would be doubled too. For example it's becomes it\'s and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1, the one processFormData uses, is handled.
		switch (requestCode) {
		case 1:
			String resultValue = "";
			String resultHTML;
			// A null Intent, missing extras or a null "resultvalue" all end without calling
			// anything in the page.
			if (data == null) {
			} else {
				if (data.getExtras() == null) {
				} else {
					resultValue = data.getExtras().getString("resultvalue");
					if (resultValue == null) {
					} else if (resultValue.equals("0")) {
						// "0" comes from OkPushed and HttpReturn; the page gets callbackId,
						// formData and the returned HTML as three escaped string arguments.
						resultHTML = data.getExtras().getString("resulthtml");
						Log.d("HTML", "ok back!");
						// This log shows only callbackId; the real call below passes three
						// arguments.
						Log.d("HTML", "javascript:" + successCallback + "('"
								+ callbackId + "');");
						webView.loadUrl("javascript:" + successCallback + "('"
								+ escapeJs(callbackId) + "','" + escapeJs(formData) + "','" + escapeJs(resultHTML)
								+ "');");
					} else if (resultValue.equals("1")) {
						// "1" and every other value both call errorCallback with the value itself
						// as third argument; the branches differ only in log text.
						Log.d("HTML", "error back!");
						Log.d("HTML", "javascript:" + errorCallback + "('"
								+ callbackId + "','" + resultValue
								+ "');");
						webView.loadUrl("javascript:" + errorCallback + "('"
								+ escapeJs(callbackId) + "','" + escapeJs(formData) + "','" + escapeJs(resultValue)
								+ "');");
					} else {
						Log.d("HTML", "pass empty or unknow back!");
						Log.d("HTML", "javascript:" + errorCallback + "('"
								+ callbackId + "','" + resultValue
								+ "');");
						webView.loadUrl("javascript:" + errorCallback + "('"
								+ escapeJs(callbackId) + "','" + escapeJs(formData) + "','" + escapeJs(resultValue)
								+ "');");
					}
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		webView.saveState(outState);
	}
}
