/*
 * Navigation client for the payment WebView: a URL containing returnUrlMarker finishes the
 * activity and returns true, while any other URL is loaded into the same WebView and false is
 * returned. onPageFinished does nothing.
 */
package com.tencent.android.sdk.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayProxyActivity$payWebViewClient extends WebViewClient
{

    final PayProxyActivity activity;

    PayProxyActivity$payWebViewClient(PayProxyActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        boolean flag = false;
        if(s.contains(PayProxyActivity.returnUrlMarker)) {
			activity.finish();
			flag = true;
		} else {
			webview.loadUrl(s);
		}
        return flag;
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
    }
}
