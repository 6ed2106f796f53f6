/*
 * Stand-in for the UC game SDK's web view client: reports a page loaded or failed to the screen.
 */
package cn.uc.gamesdk.bridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
	protected final WebBridge bridge;

	public BridgeWebViewClient(WebBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		bridge.onPageFinished(url);
		bridge.onUpdateWebviewHistory();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		bridge.onReceivedError(errorCode, description, failingUrl);
	}
}
