/*
 * Fetches the aidou balance for a payment parameter in the background and reports it.
 * doInBackground stores either the balance or an error text in fields and returns "true" or
 * "false". onPostExecute then dismisses the progress dialog and either passes the balance to the
 * callback or shows the error text as a toast.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.branovex.utils.DialogUtil;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.UrlBuilder;

import org.json.JSONObject;

public class AidouBalanceTask extends AsyncTask<String, Integer, String> {
	private ProgressDialog progressDialog;
	private Context context;
	private String payParam;
	/**
	 * Holds the server's resultmsg on a failure reply, or a fixed network message when the request
	 * or parsing throws.
	 */
	private String errorMessage = "";
	private AidouBalanceCallback callback;
	private int aidouBalance;

	public AidouBalanceTask(Context context, AidouBalanceCallback callback,
			String payParam) {
		this.context = context;
		this.callback = callback;
		this.payParam = payParam;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			progressDialog = DialogUtil.createProgressDialog(context);
			progressDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	protected String doInBackground(String... params) {
		String result = "";
		try {
			String url = UrlBuilder.aidouBalanceUrl(payParam);
			String jsonStr = HttpUtil.httpGet(url);
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject jsonResult = jsonObj.getJSONObject("result");
			String resultCode = jsonResult.optString("resultcode");
			if (resultCode.equals("0")) {
				// optInt yields 0 when aidouBalance is absent, so a success reply without it
				// reports a zero balance.
				aidouBalance = jsonObj.optInt("aidouBalance");
				result = "true";
			} else {
				errorMessage = jsonResult.optString("resultmsg");
				result = "false";
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "false";
			errorMessage = "网络异常，请检查网络";
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		if ("true".equals(result)) {
			callback.onBalanceLoaded(aidouBalance);
		} else {
			Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
		}
	}

}
