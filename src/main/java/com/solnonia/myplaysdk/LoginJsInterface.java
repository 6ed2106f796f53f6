/*
 * Bridge that the login page calls through "AndroidFunction" to save the signed-in account and
 * wake the caller's handler.
 */
package com.solnonia.myplaysdk;

import android.content.Context;
import android.webkit.JavascriptInterface;


public class LoginJsInterface {
    final LoginWebHelper helper;
    Context context;

    LoginJsInterface(LoginWebHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    /** Called by the login page once the platform has signed the user in. */
    @JavascriptInterface
    public void loginSuccess(String gid, String account, String pwd, String token, String autoLogin) {
        // Writes to the same preferences file that LoginWebHelper.load reads, so the next login
        // page is pre-filled; commit writes synchronously.
        context.getSharedPreferences("MyPlaySDK" + Config2.getGameId(), Context.MODE_PRIVATE).edit()
                .putString("account", account).putString("pwd", pwd).putString("token", token)
                .putString("autoLogin", autoLogin).commit();
        Config2.setGid(gid);
        // Bridge methods run off the UI thread, so the callback is posted through the helper's
        // uiHandler; setCallback must have been called before login completes.
        helper.uiHandler.post(new Runnable() {
            public void run() {
                helper.callback.sendEmptyMessage(0);
            }
        });
    }
}
