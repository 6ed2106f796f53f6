/*
 * Asks the server for a pay URL for a new order in the background and hands it to PayLauncher.
 * doInBackground gets the key for payFrom from prefs or the server. It then makes a random order
 * id, a serial number and a verify code, and requests the URL. onPostExecute dismisses the
 * progress dialog. On success it calls PayLauncher.setPayUrl before launch, because launch itself
 * receives no URL; otherwise it toasts resultMessage.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.branovex.pay.PayLauncher;
import com.branovex.utils.CryptoUtil;
import com.branovex.utils.DialogUtil;
import com.branovex.utils.PrefsUtil;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.Logger;
import com.branovex.webfee.util.UrlBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PayUrlTask extends AsyncTask<String, Integer, String> {
	private Context context;
	private ProgressDialog progressDialog;
	private int userId;
	private int gameId;
	private int amount;
	private String payFrom;
	private String resultMessage = "";
	/**
	 * Read by encryptVerifyCode, so it must be set in doInBackground before the verify code is
	 * built.
	 */
	private String desKey = "";
	private String payUrl;
	private String orderId;

	public PayUrlTask(Context context, int userId, int gameId, int amount,
			String payFrom) {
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
	protected String doInBackground(String... params) {
		String result = "";
		try {
			desKey = PrefsUtil.getDesKey(context, payFrom);
			// An empty cached key means fetching one and saving it under payFrom for later tasks.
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
					resultMessage = jsonResult.optString("resultmsg", "");
					// Returning early skips the URL request and keeps the server's message for the
					// toast.
					return "false";
				}
			}
			// Kept in a field so the same id goes into the request URL and later into
			// PayLauncher.launch.
			orderId = randomNumber();
			String serialNo = generateSerialNo();
			String verifyCode = encryptVerifyCode(serialNo, gameId + "",
					payFrom);
			// The same amount fills both amount positions, with orderId placed before payFrom.
			String url = UrlBuilder.xmoboPayUrl(serialNo, userId, gameId,
					amount, amount, orderId, payFrom, verifyCode);
			String jsonStr = HttpUtil.httpGet(url);
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject jsonResult = jsonObj.getJSONObject("result");
			String resultCode = jsonResult.optString("resultcode");
			if (resultCode.equals("0")) {
				payUrl = jsonObj.optString("payUrl", "");
				result = "true";
			} else {
				resultMessage = jsonResult.optString("resultmsg", "");
				result = "false";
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

		// The catch absorbs any exception from dismiss, including a null progressDialog when
		// creation failed in onPreExecute.
		try {
			Logger.debugLog("====", "000000000");
			progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// result is always "true" or "false" here, so the equals call never meets null.
		if (result.equals("true")) {
			PayLauncher.setPayUrl(payUrl);
			PayLauncher.launch(context, gameId, amount, orderId);
		} else {
			Toast toast = Toast.makeText(context, resultMessage,
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * 生成随机数
	 * 
	 * @return 随机数
	 */
	public String randomNumber() {
		// Math.random() * 9000 + 1000 lies in [1000, 10000), so the cast gives a four-digit
		// number; for example, 0.5 gives 5500.
		double random = (Math.random() * 9000) + 1000;
		return ((int) random) + "";
	}

	/**
	 * 生成流水号
	 * 
	 * @return 流水号
	 */
	public String generateSerialNo() {
		// 随机数
		int random = 0;
		// Redraws until the value is 10 to 99, which keeps the suffix two digits after the
		// 17-character timestamp.
		while (random < 10) {
			random = (int) (Math.random() * 100);
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmssSSS");
		String Str_date = simpleDateFormat.format(new Date());
		String serialno = Str_date + random;
		Logger.debugLog("DEBUG", "serialno" + serialno);
		return serialno;
	}

	/**
	 * 生成验证码
	 * 
	 * @param serialno
	 *            流水号
	 * @param gameId
	 *            游戏id
	 * @param fromer
	 *            来源
	 * @return 验证码
	 */
	public String encryptVerifyCode(String serialno, String gameId,
			String fromer) {
		String souce = "";
		// Serial number, game id and payFrom are joined with no separator, and userId is not
		// included.
		souce = serialno + gameId + fromer;

		String verifyCode = "";
		try {
			verifyCode = CryptoUtil.encryptBASE64(CryptoUtil.encrypt(souce,
					desKey));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verifyCode;
	}
}
