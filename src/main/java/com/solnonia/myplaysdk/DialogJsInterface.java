package com.solnonia.myplaysdk;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class DialogJsInterface {
    Context context;
    final PayWebDialog2 dialog;

    DialogJsInterface(PayWebDialog2 dialog, Context context){
        this.dialog = dialog;
        this.context = context;
    }

    /** Called by the pay page with the payment's result code ("000" is paid). */
    @JavascriptInterface
    public void setResultCode(String code) {
        dialog.resultCode = code;
    }
}
