/*
 * Stand-in for the UC game SDK's base of the services a page calls through the bridge.
 */
package cn.uc.gamesdk.bridge.api;

import android.webkit.WebView;

import org.json.JSONObject;

public abstract class ServiceBase {
	protected WebView webView;
	protected BridgeHost ctx;

	void attach(WebView webView, BridgeHost ctx) {
		this.webView = webView;
		this.ctx = ctx;
	}

	public abstract ServiceResult execute(String action, JSONObject args, String callbackId);

	/** True runs the action on the UI thread and answers at once; false answers later. */
	public abstract boolean isSynch(String action);
}
