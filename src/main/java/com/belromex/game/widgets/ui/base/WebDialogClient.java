/*
 * Shows the owning dialog's progress bar when a page starts loading and hides it when the page
 * finishes. Links load inside the same web view, because returning true tells the WebView this
 * client has handled the URL.
 */
package com.belromex.game.widgets.ui.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebDialogClient extends WebViewClient {

	final WebViewDialog owner;

	WebDialogClient(WebViewDialog dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap bitmap) {
		// Per Android's View constants, 0 shows the bar and 4 hides it while keeping its space.
		owner.progressBar.setVisibility(0);
		super.onPageStarted(view, url, bitmap);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		owner.progressBar.setVisibility(4);
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
