/*
 * Creates a payment order in the background and, on success, starts the payment client.
 * doInBackground first gets a key for payFrom, reading it from prefs or fetching and saving it. It
 * then builds a serial number and a verify code encrypted with that key, requests the order, and
 * copies the returned keys and ids into AlipayConfig and fields. onPostExecute dismisses the
 * progress dialog and either calls AlipayClient.startPayment with callbackUrl and transactionId or
 * toasts resultMessage. encryptVerifyCode reads the desKey field, so doInBackground must set it
 * first.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.branovex.alipay.AlipayClient;
import com.branovex.alipay.AlipayConfig;
import com.branovex.utils.CryptoUtil;
import com.branovex.utils.DialogUtil;
import com.branovex.utils.PrefsUtil;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.Logger;
import com.branovex.webfee.util.UrlBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AlipayOrderTask extends AsyncTask<String, Integer, String> {
	private Context context;
	private ProgressDialog progressDialog;
	private int userId;
	private int gameId;
	private int amount;
	private String payFrom;
	/**
	 * Cached per payFrom through PrefsUtil; an empty value triggers a fetch from the server.
	 */
	private String desKey = "";
	private String resultMessage = "";
	private String callbackUrl;
	private String transactionId;

	public AlipayOrderTask(Context context, int userId, int gameId,
			int amount, String payFrom) {
		this.context = context;
		this.userId = userId;
		this.gameId = gameId;
		this.amount = amount;
		this.payFrom = payFrom;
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
	protected String doInBackground(String... arg0) {
		String result = "";
		try {
			desKey = PrefsUtil.getDesKey(context, payFrom);
			// A fetched key is saved, so later tasks for the same payFrom skip this request.
			if (TextUtils.isEmpty(desKey)) {
				String encryptKeyUrl = UrlBuilder.encryptKeyUrl(payFrom);
				String jsonStr = HttpUtil.httpGet(encryptKeyUrl);
				JSONObject jsonObj = new JSONObject(jsonStr);
				JSONObject jsonResult = jsonObj.getJSONObject("result");
				String resultCode = jsonResult.optString("resultcode");
				if (resultCode.equals("0")) {
					desKey = jsonObj.optString("desKey", "");
					PrefsUtil.saveDesKey(context, payFrom, desKey);
				} else {
					resultMessage = jsonResult.optString("resultmsg");
					// Returning early skips the order request; resultMessage carries the server's
					// reason to the toast.
					return "false";
				}
			}

			String serialNo = generateSerialNo();
			// The verify code covers the serial number, game id and payFrom. Unlike
			// PaymentTask.buildVerifyCode, it leaves out userId.
			String verifyCode = encryptVerifyCode(serialNo, gameId + "",
					payFrom);
			Logger.debugLog("wz", "流水号=" + serialNo + " 验证码="
					+ verifyCode);

			// The same amount fills both amount positions of the request URL.
			String paymentUrl = UrlBuilder.alipayRequestUrl(serialNo, userId,
					gameId, amount, amount, payFrom, verifyCode);
			String jsonStr = HttpUtil.httpGet(paymentUrl);
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject jsonResult = jsonObj.getJSONObject("result");
			String resultCode = jsonResult.optString("resultcode");
			if (resultCode.equals("0")) {//成功的情况
				result = "true";
				// These are static fields, so each successful order overwrites values that any
				// later reader of AlipayConfig will see.
				AlipayConfig.rsaAlipayPublic = jsonObj.optString(
						"rsaAlipayPublic", "");
				AlipayConfig.rsaPrivate = jsonObj.optString("rsaPrivate", "");
				AlipayConfig.partner = jsonObj.optString("partner", "");
				AlipayConfig.seller = jsonObj.optString("seller", "");
				callbackUrl = jsonObj.optString("callbackUrl", "");
				transactionId = jsonObj.optString("transactionId", "");
				Logger.debugLog("serialno", serialNo);
				Logger.debugLog("transactionId1", transactionId);
			} else {
				result = "false";
				resultMessage = jsonResult.optString("resultmsg", "");
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = "false";
			resultMessage = "网络异常，请检查网络";
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// doInBackground returns "true" or "false" on every path, so result is never null here.
		if (result.equals("true")) {
			AlipayClient.startPayment(context, callbackUrl, gameId, amount,
					transactionId);
		} else {
			Toast toast = Toast.makeText(context, resultMessage,
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * 生成流水号
	 * 
	 * @return 流水号
	 */
	public String generateSerialNo() {
		// 随机数
		int random = 0;
		// Math.random() * 100 truncated gives 0 to 99. Redrawing while the value is below 10
		// leaves 10 to 99, so the suffix is always two digits.
		while (random < 10) {
			random = (int) (Math.random() * 100);
		}
		// The 17-character millisecond timestamp plus the two-digit suffix gives a 19-character
		// serial number.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmssSSS");
		String Str_date = simpleDateFormat.format(new Date());
		return Str_date + random;
	}

	/**
	 * 生成校验码
	 * 
	 * @param serialNumber
	 *            流水号
	 * @param gameId
	 *            游戏号
	 * @param fromer
	 *            来源
	 * @return 校验码
	 */
	public String encryptVerifyCode(String serialNumber, String gameId,
			String fromer) {
		// The parts are joined with no separator; for example, game id 5 and payFrom "ab" append
		// "5ab" to the serial number.
		String souce = serialNumber + gameId + fromer;
		String yanzhengma = "";
		try {
			yanzhengma = CryptoUtil.encryptBASE64(CryptoUtil
					.encrypt(souce, desKey));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return yanzhengma;
	}
}
