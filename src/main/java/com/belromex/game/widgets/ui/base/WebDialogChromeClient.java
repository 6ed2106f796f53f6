/*
 * Chrome client for WebViewDialog's web view. It keeps the dialog reference and ignores page
 * progress updates.
 */
package com.belromex.game.widgets.ui.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebDialogChromeClient extends WebChromeClient {

	final WebViewDialog owner;

	WebDialogChromeClient(WebViewDialog dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
	}
}
