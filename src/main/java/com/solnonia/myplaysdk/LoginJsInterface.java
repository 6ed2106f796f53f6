package com.solnonia.myplaysdk;

import android.content.Context;


public class LoginJsInterface {
    final LoginWebHelper helper;
    Context context;

    LoginJsInterface(LoginWebHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }
}
