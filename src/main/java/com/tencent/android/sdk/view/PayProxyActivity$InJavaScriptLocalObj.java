/*
 * Object exposed to page JavaScript as "local_obj". processFormData removes "&qqPWD=" from the
 * form data, stores the callback id, callback names and form data in PayProxyActivity's static
 * fields, and starts OpenGLActivity with request code 1. PayProxyActivity.onActivityResult later
 * reads those statics to call back into the page.
 */
package com.tencent.android.sdk.view;

import android.content.Intent;
import android.util.Log;

final class PayProxyActivity$InJavaScriptLocalObj {

	final PayProxyActivity activity;

	PayProxyActivity$InJavaScriptLocalObj(PayProxyActivity activity) {
		super();

		this.activity = activity;
	}

	public void processFormData(String callbackId, String func,
			String formaction, String formdata, String successCallback,
			String errorCallback) {
		// Only the literal text "&qqPWD=" is removed; any value that followed it stays in the
		// string.
		formdata = formdata.replace("&qqPWD=", "");
		Log.d("HTML", formaction);
		Intent intent = new Intent(activity, OpenGLActivity.class);
		intent.putExtra("func", func);
		intent.putExtra("formaction", formaction);
		intent.putExtra("formdata", formdata);

		PayProxyActivity.callbackId = callbackId;
		PayProxyActivity.successCallback = successCallback;
		PayProxyActivity.errorCallback = errorCallback;
		PayProxyActivity.formData = formdata;
		activity.startActivityForResult(intent, 1);
	}

	public void printHtml(String html) {
		Log.d("HTML", html);
	}
}
