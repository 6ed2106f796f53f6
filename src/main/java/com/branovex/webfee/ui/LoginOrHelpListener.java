/*
 * Handles the choice shown in onResume after a browser recharge. The first item, 充值成功, reruns the
 * activity's login check so the balance reloads, and any other item opens a help page in the
 * browser.
 */
package com.branovex.webfee.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class LoginOrHelpListener implements DialogInterface.OnClickListener {
    
    final EgameSdkWebFeeActivity activity;

    LoginOrHelpListener(EgameSdkWebFeeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.checkLogin();
        } else {
            Uri uri = Uri.parse("http://help.example/c/tohelp?pageNum=1&pageSize=4");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    
}
