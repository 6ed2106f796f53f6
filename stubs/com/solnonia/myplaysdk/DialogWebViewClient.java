/*
 * Stand-in for the MyPlay SDK's DialogWebViewClient: the web client of the PaymentDialog page, which loads every link
 * inside the page.
 */
package com.solnonia.myplaysdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DialogWebViewClient extends WebViewClient {
    final PaymentDialog dialog;

    DialogWebViewClient(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
