package com.solnonia.myplaysdk;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JsBridge {
	final PaymentDialog dialog;
	Context context;
	JsBridge(PaymentDialog pd, Context context) {
		dialog = pd;
		this.context = context;
	}

	/** Called by the stored card page with the payment's result code ("000" is paid). */
	@JavascriptInterface
	public void setResultCode(String code) {
		dialog.resultCode = code;
	}

}
