/*
 * Stand-in for the UC game SDK's web view: scripts and page storage on, the cache as the SDK's
 * debug menu set it.
 */
package cn.uc.gamesdk.bridge;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.uc.gamesdk.prefs.ChannelIdStore;

public class BridgeWebView extends WebView {
	public BridgeWebView(Context ctx, BridgeChromeClient chromeClient, WebViewClient client) {
		super(ctx);
		setWebChromeClient(chromeClient);
		setWebViewClient(client);
	}

	public void setup() {
		WebSettings s = getSettings();
		s.setJavaScriptEnabled(true);
		s.setDomStorageEnabled(true);
		s.setCacheMode(ChannelIdStore.getCacheMode() == 1 ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
	}
}
