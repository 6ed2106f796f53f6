/*
 * Prepares the login WebView. It starts a background version upload, loads the saved credentials
 * into fields, then installs the JavaScript bridge and LoginWebViewClient and opens platformIp
 * plus the login path. The client reads the credential fields each time a page finishes and
 * injects them into the page. LoginJsInterface writes new credentials back to the same preferences
 * file on success.
 */
package com.solnonia.myplaysdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;


public class LoginWebHelper {
    private Context context;
    Handler callback;

    /**
     * Bound to the looper of the thread that constructs the helper, so construction belongs on the
     * UI thread.
     */
    final Handler uiHandler = new Handler();

    String account = "";
    String password = "";
    String token = "";
    String autoLogin = "";

    public LoginWebHelper(Context context) {
        this.context = context;
        callback = null;
    }

    public void setCallback(Handler callback){
        this.callback = callback;
    }

    /**
     * Each call to load runs a new VersionUploadTask on its own thread.
     */
    private void loadSession() {
        VersionUploadTask versionUploadTask = new VersionUploadTask(context);
        new Thread(versionUploadTask).start();
    }

    public void load(WebView webView) {
        loadSession();

        account = "";
        password = "";
        token = "";
        autoLogin = "false";

        // Missing keys fall back to the same defaults set just above, for example autoLogin
        // "false" on first run.
        SharedPreferences prefs = context.getSharedPreferences("MyPlaySDK" + Config2.getGameId(), Context.MODE_PRIVATE);
        account = prefs.getString("account", "");
        password = prefs.getString("pwd", "");
        token = prefs.getString("token", "");
        autoLogin = prefs.getString("autoLogin", "false");

        setupWebView(webView);
    }

    private void setupWebView(WebView webView) {
        LoginJsInterface jsInterface = new LoginJsInterface(this, context);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(jsInterface, "AndroidFunction");

        // The URL is platformIp followed directly by the login path, with no separator added.
        String jspPage = Config2.getPlatformIp() + Config2.getPathLogin();
        webView.loadUrl(jspPage);

        webView.setWebChromeClient(new WebChromeClient());
        WebViewClient webViewClient = new LoginWebViewClient(this, webView);
        webView.setWebViewClient(webViewClient);
    }

}
