/*
 * Stand-in for the UC game SDK's web chrome client: the page's bridge calls arrive as prompts
 * ("ucbridge:[service,action,callbackId]" with the JSON arguments as the message, and
 * "ucbridge_poll:" to fetch queued answers), and the load progress moves the progress bar.
 */
package cn.uc.gamesdk.bridge;

import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

public class BridgeChromeClient extends WebChromeClient {
	private static final String CALL = "ucbridge:";
	private static final String POLL = "ucbridge_poll:";
	protected final WebBridge bridge;

	public BridgeChromeClient(WebBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		if (defaultValue == null) {
			return false;
		}
		if (defaultValue.startsWith(CALL)) {
			try {
				JSONArray call = new JSONArray(defaultValue.substring(CALL.length()));
				result.confirm(bridge.jsBridge.exec(call.getString(0), call.getString(1), call.getString(2), message));
			} catch (JSONException e) {
				result.cancel();
			}
			return true;
		}
		if (defaultValue.equals(POLL)) {
			result.confirm(bridge.callbackServer == null ? "" : bridge.callbackServer.getJavascript());
			return true;
		}
		return false;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		Message.obtain(bridge.mHandler, WebBridge.PROGRESS_UPDATE, progress).sendToTarget();
	}
}
