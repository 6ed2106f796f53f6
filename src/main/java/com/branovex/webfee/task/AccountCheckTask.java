/*
 * Looks up the account tied to this phone in the background and sends the user down one of several
 * flows based on the answer. onPreExecute shows a progress dialog. doInBackground parses the
 * server JSON, stores either a phone number or a saved AccountInfo in fields, and returns "true",
 * "commonUser", "false", "fail" or null. onPostExecute runs on the UI thread after that, so it can
 * read those fields safely. It dismisses the dialog and turns the token into a login callback, a
 * registration dialog, an error message or a login dialog.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branovex.utils.DialogUtil;
import com.branovex.utils.PrefsUtil;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.Logger;
import com.branovex.webfee.util.UrlBuilder;
import com.branovex.webfee.dialog.GenderRegisterDialog;
import com.branovex.webfee.dialog.LoginDialog;
import com.branovex.webfee.model.AccountInfo;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

import org.json.JSONObject;

public class AccountCheckTask extends AsyncTask<String, Integer, String> {
	/**
	 * Passed through unchanged into the AccountInfo that is saved for registered users.
	 */
	private String payFrom;
	private ProgressDialog progressDialog;
	private EgameSdkWebFeeActivity activity;
	private AccountInfo accountInfo;
	/**
	 * Set only on the "commonUser" paths; onPostExecute hands it to GenderRegisterDialog.
	 */
	private String phone;

	public AccountCheckTask(EgameSdkWebFeeActivity activity, String payfrom) {
		this.activity = activity;
		payFrom = payfrom;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			progressDialog = DialogUtil.createProgressDialog(activity, "获取帐号信息，请稍候...");
			progressDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	protected String doInBackground(String... params) {

		String result = null;
		String url = "";

		try {
			url = UrlBuilder.mobilePhoneUrl(activity, "0i9jj");
			String returnStr = HttpUtil.httpGet(url);
			// A null reply returns null, which onPostExecute reports as a network error.
			if (returnStr == null) {
				return null;
			}
			JSONObject jsonObj = new JSONObject(returnStr);
			JSONObject jsonResult = jsonObj.getJSONObject("result");
			String resultCode = jsonResult.optString("resultcode");

			if (resultCode.equals("0")) {
				int userId = jsonObj.optInt("userId", 0);
				// A missing accountStatus defaults to 1, so a user with an id but no status is
				// accepted.
				int accountStatus = jsonObj.optInt("accountStatus", 1);
				String mobilePhone = jsonObj.optString("mobilePhone");
				String nickName = jsonObj.optString("nickName");
				Logger.debugLog("翻查", userId + "");
				if (userId == 0) {// 当userid=0时，说明为普通用户
					Logger.debugLog("翻查2", userId + "");
					phone = mobilePhone;
					result = "commonUser";
				} else {
					Logger.debugLog("翻查1", userId + "");
					// Statuses 0 and 1 save the account through PrefsUtil before returning "true".
					// Status 3 is treated like a user with no id. Every other status returns
					// "false".
					if (accountStatus == 1 || accountStatus == 0) {
						accountInfo = new AccountInfo(userId, mobilePhone,nickName,payFrom,mobilePhone);
						PrefsUtil.saveAccountInfo(activity, accountInfo);
						result = "true";
					} else if (accountStatus == 3) {
						phone = mobilePhone;
						result = "commonUser";

					} else {
						result = "false";
					}
				}
			} else {
				Logger.debugLog("翻查", "失败");
				result = "fail";// 弹出dialog
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			Logger.debugLog("result", result + "");
			progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// isEmpty also covers null, so a failed request never reaches the equals calls below.
		if (TextUtils.isEmpty(result)) {
			Logger.debugLog("网络异常", "网络异常");
			DialogUtil.showMessage(activity, "网络异常,请稍候再试");
		} else if (result.equals("true")) {
			// 成功获取到userid
			activity.onLoginSucceed();
		} else if (result.equals("commonUser")) {
			GenderRegisterDialog go = new GenderRegisterDialog(activity, phone);
			go.show();

		} else if (result.equals("false")) {
			DialogUtil.showMessage(activity,"帐号状态异常,请联系客服");
		} else if (result.equals("fail")) {// 弹出dialog
			Logger.debugLog("弹出登录界面", "弹出登录界面");
			LoginDialog dl = new LoginDialog(activity);
			dl.show();
		}
	}
}
