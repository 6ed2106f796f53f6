package com.solnonia.myplaysdk;

import android.content.Context;

public class DialogJsInterface {
    Context context;
    final PayWebDialog2 dialog;

    DialogJsInterface(PayWebDialog2 dialog, Context context){
        this.dialog = dialog;
        this.context = context;
    }
}
