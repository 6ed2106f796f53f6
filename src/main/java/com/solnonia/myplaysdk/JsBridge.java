/*
 * Passed to the payment WebView as the AndroidFunction JavaScript object, and holds the dialog and
 * its context.
 */
package com.solnonia.myplaysdk;

import android.content.Context;

public class JsBridge {
	final PaymentDialog dialog;
	Context context;
	JsBridge(PaymentDialog pd, Context context) {
		dialog = pd;
		this.context = context;
	}

}
