/*
 * A dialog that inflates the webviewdialog layout, places a hidden progress bar centred over a web
 * view that fills the layout, and attaches WebDialogClient and WebDialogChromeClient. Those
 * clients reach progressBar through its package-private field. loadUrl passes directly to the web
 * view.
 */
package com.belromex.game.widgets.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.gartaro.legend.R;

public class WebViewDialog extends Dialog {

	private WebView webView;

	ProgressBar progressBar;

	public WebViewDialog(Context context) {
		this(context, true);
	}

	public WebViewDialog(Context context, boolean hasTitle) {
		super(context);
		// Android requires window features to be requested before setContentView, so this step
		// must come first.
		if (!hasTitle)
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.webviewdialog, null);
		progressBar = (ProgressBar) layout.findViewById(R.id.probar);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		setContentView(layout);
		progressBar.setLayoutParams(layoutParams);
		// The bar starts hidden and only appears once WebDialogClient sees a page start loading.
		progressBar.setVisibility(ProgressBar.INVISIBLE);
		webView = (WebView) layout.findViewById(R.id.popview);
		FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		webView.setLayoutParams(adParam);
		webView.setWebViewClient(new WebDialogClient(this));
		webView.setWebChromeClient(new WebDialogChromeClient(this));
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
