/*
 * Keeps navigation inside the login WebView and, after each page finishes, fills the login form by
 * calling the page's insertAccount function with the saved credentials. The origin of the first
 * finished page is pinned, and later pages from any other origin receive nothing. The credential
 * values are escaped for a single-quoted JavaScript string before being inlined.
 */
package com.solnonia.myplaysdk;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginWebViewClient extends WebViewClient {

    final LoginWebHelper helper;
    private final WebView webView;
    private String loginOrigin;

    LoginWebViewClient(LoginWebHelper helper, WebView view) {
        super();
        this.helper = helper;
        this.webView = view;
    }

    /**
     * Load errors are ignored; no message reaches the helper's callback.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * Every link loads in this same view instead of an external browser.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    /**
     * Cancelling stops the load of any page that has a certificate error.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String origin = originOf(url);
        // The pin is set once per client instance, and setupWebView creates a new instance, so
        // each setup starts a fresh pin.
        if (loginOrigin == null) {
            loginOrigin = origin;
        }
        // A URL with no scheme or host yields a null origin and is skipped.
        if (origin == null || !origin.equals(loginOrigin)) {
            return;
        }
        String autoCompleteString = "javascript:insertAccount('"
                + escapeJs(helper.account)
                + "','"
                + escapeJs(helper.password)
                + "','"
                + escapeJs(helper.token)
                + "','"
                + escapeJs(helper.autoLogin)
                + "','"
                + "Android"
                + "','"
                + Config2.getGameId()
                + "','"
                + Config2.getPublishingPlatform()
                + "')";
        webView.loadUrl(autoCompleteString);
    }

    // Returns scheme, host and port of a URL, or null if it has none
    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; for example, O'Neil becomes O\'Neil.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
