/*
 * Calls the find-password endpoint for a phone in the background and reports the result in a
 * message dialog on the login dialog's context. doInBackground returns "true", the server's
 * resultmsg, or null when an exception is thrown. onPostExecute shows a network message for null
 * or empty, an SMS-sent notice for "true", and any other text exactly as the server sent it.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branovex.utils.DialogUtil;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.UrlBuilder;
import com.branovex.webfee.dialog.LoginDialog;

import org.json.JSONObject;

public class SmsCodeTask extends AsyncTask<String, Integer, String> {
	private LoginDialog callbackDialog;
	private ProgressDialog progressDialog;
	private String phone;

	public SmsCodeTask(LoginDialog callbackDialog, String phone) {
		this.callbackDialog = callbackDialog;
		this.phone = phone;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		try {
			// The login dialog's context hosts the progress dialog and every message below.
			progressDialog = DialogUtil.createProgressDialog(callbackDialog.getContext(), "获取帐号信息，请稍候...");
			progressDialog.show();
		} catch (Exception e) {
		}

	}

	@Override
	protected String doInBackground(String... params) {

		String result = null;

		try {
			String url = UrlBuilder.findPasswordUrl(callbackDialog.getContext(), phone);
			String jsonStr = HttpUtil.httpGet(url);
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject jsonResult = jsonObj.getJSONObject("result");
			String resultCode = jsonResult.optString("resultcode");
			if (resultCode.equals("0")) {
				result = "true";
			} else {
				// A failure reply without resultmsg returns "", which onPostExecute treats as a
				// network error.
				result = jsonResult.optString("resultmsg", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The catch absorbs a failed dismiss, including a null dialog when creation failed.
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}

		if (TextUtils.isEmpty(result)) {
			DialogUtil.showMessage(callbackDialog.getContext(), "网络异常, 请稍候再试");
		} else if (result.equals("true")) {
			DialogUtil.showMessage(callbackDialog.getContext(), "验证码已经通过短信发送到您的手机, 请查收");
		} else {
			DialogUtil.showMessage(callbackDialog.getContext(), result);
		}
	}
}
