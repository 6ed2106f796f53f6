/*
 * Stand-in for the MyPlay SDK's PayWebViewClient: the web client of the PayWebDialog2 page, which loads every link
 * inside the page.
 */
package com.solnonia.myplaysdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
    final PayWebDialog2 dialog;

    PayWebViewClient(PayWebDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
