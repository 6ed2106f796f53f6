/*
 * Pays for a product with aidou in the background and reports the outcome. doInBackground gets the
 * key for payFrom from prefs or the server. It then builds a serial number and a verify code over
 * serial, userId, gameId and payFrom, and sends the payment request, setting a fixed success or
 * failure message. onPostExecute dismisses the progress dialog and always shows that message. On
 * success it also notifies the SDK listener with the AIDOU channel and finishes the hosting
 * activity.
 */
package com.branovex.webfee.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.branovex.utils.CryptoUtil;
import com.branovex.utils.DialogUtil;
import com.branovex.utils.PrefsUtil;
import com.branovex.webfee.EgameFeeChannel;
import com.branovex.webfee.EgameFeeSdk;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.Logger;
import com.branovex.webfee.util.UrlBuilder;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PaymentTask extends AsyncTask<String, Integer, String> {
	private Context context;
	private ProgressDialog progressDialog;
	private int userId;
	private int gameId;
	private int amount;
	private int productId;
	private String payFrom;
	private String resultMessage = "";

	public PaymentTask(Context context, int userId, int gameId, int amount,
			int productId, String payFrom) {
		this.context = context;
		this.userId = userId;
		this.gameId = gameId;
		this.amount = amount;
		this.productId = productId;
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

			// The key is kept in a local variable here and passed to buildVerifyCode explicitly,
			// rather than read from a field.
			String desKey = PrefsUtil.getDesKey(context, payFrom);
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
					// Returning early skips the payment; resultMessage carries the server's reason
					// to the toast.
					return "false";
				}
			}
			String serialNo = generateSerialNo();
			String verifyCode = buildVerifyCode(serialNo, userId, gameId,
					payFrom, desKey);
			Logger.debugLog("wz", "流水号=" + serialNo + " 验证码="
					+ verifyCode);

			// amount is passed once and productId fills two adjacent positions.
			String paymentUrl = UrlBuilder.aidouPayUrl(serialNo, userId,
					gameId, amount, productId, productId, payFrom, verifyCode);
			String jsonStr = HttpUtil.httpGet(paymentUrl);
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject jsonResult = jsonObj.getJSONObject("result");
			String resultCode = jsonResult.optString("resultcode");
			// The server's resultmsg is not used; the user sees a fixed success or failure text.
			if (resultCode.equals("0")) {
				result = "true";
				resultMessage = "支付成功！";
			} else {
				result = "false";
				resultMessage = "支付失败！";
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

		Toast toast = Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT);
		toast.show();
		if ("true".equals(result)) {
			// The null check means that, with no listener set, a success only shows the toast and
			// finishes the activity.
			if (EgameFeeSdk.getListener() != null) {
				EgameFeeSdk.getListener().egameFeeSucceed(amount, productId,
						EgameFeeChannel.AIDOU);
			}
			// Only an EgameSdkWebFeeActivity context is finished; any other context stays open.
			if (context instanceof EgameSdkWebFeeActivity) {
				((EgameSdkWebFeeActivity) context).finish();
			}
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

	public String buildVerifyCode(String serialno, int USERID, int gameId,
			String fromer, String desKey) {
		Logger.debugLog("DEBUG", "serialno=" + serialno + " | USERID="
				+ USERID + " | gameId=" + gameId + " | fromer=" + fromer);

		String yanzhengma = null;
		String souce = "";
		// The parts are joined in this order with no separators; for example, serial S, user 12,
		// game 5 and payFrom "ab" give S + "125ab".
		souce = serialno + USERID + gameId + fromer;
		try {
			// CRLF line breaks in the encrypted string are turned into LF before Base64 encoding.
			yanzhengma = CryptoUtil.encryptBASE64(CryptoUtil.encrypt(souce,
					desKey).replaceAll("\r\n", "\n"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger.debugLog("DEBUG", "验证码:" + yanzhengma + " souce:" + souce);
		return yanzhengma;
	}
}
