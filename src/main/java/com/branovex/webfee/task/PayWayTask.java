/*
 * Loads the pay ways the server allows for a user and publishes them as flags. doInBackground
 * reads entries 1, 4 and 5 of payWayList and stores each isShow value as a boolean in prefs.
 * onPostExecute ignores result and always copies the three prefs values into static EgameFeeCode
 * fields. A failed request therefore publishes whatever prefs already hold.
 */
package com.branovex.webfee.task;

import android.content.Context;
import android.os.AsyncTask;

import com.branovex.utils.PrefsUtil;
import com.branovex.webfee.EgameFeeCode;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.Logger;
import com.branovex.webfee.util.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayWayTask extends AsyncTask<String, Integer, String> {

	private Context context;
	private int userId;

	public PayWayTask(int userId, Context context) {
		this.userId = userId;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... arg0) {
		String result = null;
		try {
			String url = UrlBuilder.payWayListUrl(userId);
			String jsonStr = HttpUtil.httpGet(url);
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject jsonResult = jsonObj.getJSONObject("result");
			String resultCode = jsonResult.optString("resultcode");
			if (resultCode.equals("0")) {

				// Entries are chosen by position: index 1 sets cardsState, 4 sets alipayState and
				// 5 sets handpayState. If the list is too short, getJSONObject throws after any
				// earlier flags have already been written.
				JSONArray paywayist = jsonObj.getJSONArray("payWayList");

				JSONObject cardsstate = paywayist.getJSONObject(1);
				// Any non-zero isShow counts as shown; a missing isShow reads as 0, meaning
				// hidden.
				boolean cardsState = cardsstate.optInt("isShow") == 0 ? false: true;
				PrefsUtil.putBoolean(context, "cardsState", cardsState);

				JSONObject alipaystate = paywayist.getJSONObject(4);
				boolean alipayState =alipaystate.optInt("isShow") == 0 ? false: true;
				PrefsUtil.putBoolean(context, "alipayState", alipayState);

				JSONObject handpaystate = paywayist.getJSONObject(5);
				boolean handpayState = handpaystate.optInt("isShow") == 0 ? false: true;
				PrefsUtil.putBoolean(context, "handpayState", handpayState);

				result = "true";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// Reading back from prefs rather than from result means a previous successful load still
		// applies after a failure.
		EgameFeeCode.cardEnabled = PrefsUtil.getBoolean(context, "cardsState");
		EgameFeeCode.alipayEnabled = PrefsUtil.getBoolean(context, "alipayState");
		EgameFeeCode.handpayEnabled = PrefsUtil.getBoolean(context, "handpayState");

		Logger.debugLog("wz", "卡，支付宝，掌中付显示情况："
				+ EgameFeeCode.cardEnabled + " "
				+ EgameFeeCode.alipayEnabled + " " + EgameFeeCode.handpayEnabled);
	}
}
