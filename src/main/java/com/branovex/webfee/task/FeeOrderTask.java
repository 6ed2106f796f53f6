/*
 * Runs a card recharge in the background: onPreExecute shows a progress dialog, doInBackground
 * calls submitPayment on a worker thread, and onPostExecute hands the resulting "true" or "false"
 * flag to showPaymentResult on the UI thread. submitPayment first gets the per-account DES key
 * from PrefsUtil, or fetches it from the server and caches it. It then signs a fresh serial number
 * with that key, submits the card request and polls the result endpoint. The resultMessage field
 * carries user-visible text from the worker thread to the toast shown afterwards, so the last
 * message written in submitPayment is the one the user sees. On success the SDK listener is told
 * the goods, price and card channel, and the hosting activity is closed.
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
import com.branovex.webfee.EgameFeeViewStatus;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.Logger;
import com.branovex.webfee.util.UrlBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 获取加密密钥后提交神州付充值，并循环查询充值结果
 */
public class FeeOrderTask extends AsyncTask<String, Integer, String> {

    private Context context;

    private EgameFeeViewStatus viewStatus;
    /**
     * Starts empty and is replaced in submitPayment by the cached or freshly fetched key, which is
     * the key computeSignature encrypts with.
     */
    private String desKey = "";
    private int appId;
    private int goodsId;
    private int price;
    private String account;
    private String orderId;
    private String notifyUrl;
    private String extraInfo;

    /**
     * Written on the worker thread and read in showPaymentResult after the worker finishes; it may
     * be empty when the server sends no resultmsg.
     */
    private String resultMessage = "";

    /**
     * Stays null if creating or showing the dialog throws in onPreExecute, which is why the
     * dismiss in showPaymentResult is wrapped in a try.
     */
    private ProgressDialog progressDialog;

    public FeeOrderTask(Context context, EgameFeeViewStatus viewStatus, int appId, int goodsId, int price,
                        String userName, String orderId, String notifyUrl, String extraInfo) {
        this.context = context;
        this.viewStatus = viewStatus;
        this.appId = appId;
        this.goodsId = goodsId;
        this.price = price;
        this.account = userName;
        this.orderId = orderId;
        this.notifyUrl = notifyUrl;
        this.extraInfo = extraInfo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            progressDialog = DialogUtil.createProgressDialog(context);
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return submitPayment(params);
    }

    @Override
    protected void onPostExecute(String resultFlag) {
        showPaymentResult(resultFlag);
    }

    /**
     * 提交神州付支付
     */
    protected String submitPayment(String... params) {
        // Stays "false" on every path except a confirmed payment inside the polling loop.
        String resultFlag = "false";

        try {
            Logger.debugLog("wz", "密钥1：");
            // The key is looked up per account, so a different account fetches or reuses its own
            // key.
            desKey = PrefsUtil.getDesKey(context, this.account);
            Logger.debugLog("wz", "密钥2：");
            if (TextUtils.isEmpty(desKey)) {//本地没有加密密钥，则向游戏计费平台获取
                Logger.debugLog("wz", "没有加密密钥，请求网络");
                String encryptReponse = HttpUtil.httpGet(UrlBuilder.encryptKeyUrl(account));
                JSONObject encryptJobj = new JSONObject(encryptReponse);
                String resultCode = encryptJobj.getJSONObject("result").optString("resultcode");
                // Only the exact string "0" counts as success. A missing resultcode gives "" from
                // optString and takes the failure branch, which copies the server message and
                // stops before any payment request is made.
                if (resultCode.equals("0")) {
                    desKey = encryptJobj.optString("desKey", "");
                    //保存密钥到本地，下次就不需要去网络上获取了
                    PrefsUtil.saveDesKey(context, account, desKey);
                } else {
                    resultMessage = encryptJobj.getJSONObject("result").optString("resultmsg");
                    return resultFlag;
                }
            }
            Logger.debugLog("wz", "加密密钥:");
            // Maps the selected card view to the numeric type sent to the server: mobile 0, unicom
            // 1, telecom 2. Any other view status sends -1.
            int cardType = -1;
            if (viewStatus == EgameFeeViewStatus.CARD_CHINA_MOBILE) {
                cardType = 0;
            } else if (viewStatus == EgameFeeViewStatus.CARD_CHINA_UNICOM) {
                cardType = 1;
            } else if (viewStatus == EgameFeeViewStatus.CARD_CHINA_TELECOM) {
                cardType = 2;
            }
            Logger.debugLog("wz", "神州付请求:" + cardType);
            //生成产生网游游戏计费平台流水号
            String serialNum = generateSerialNo();
            // The same serial number goes into both the signature and the request URL, so it is
            // generated once and reused.
            String signature = computeSignature(serialNum, orderId, account, desKey);
            //请求神州付
            String szfReponse = HttpUtil.httpGet(UrlBuilder.szfRequestUrl(serialNum, cardType, orderId, notifyUrl, extraInfo, appId, goodsId, price, price, account, signature));

            JSONObject szfJobj = new JSONObject(szfReponse);
            JSONObject resultObj = szfJobj.getJSONObject("result");
            String code = resultObj.optString("resultcode");

            if (code.equals("0")) {//请求成功
                // This id is the only handle used by the status queries below; if it is absent it
                // becomes an empty string and is still polled.
                String transactionId = szfJobj.optString("transactionId", "");
                Logger.debugLog("transactionId", transactionId);
                //循环查询神州付支付结果
                for (int i = 0; i < 10; i++) {
                    Logger.debugLog("神州付查询结果循环：", i + "");
                    String szfResultUrl = UrlBuilder.szfResultUrl(transactionId);
                    String szfResultResponse = HttpUtil.httpGet(szfResultUrl);
                    JSONObject szfResultJobj = new JSONObject(szfResultResponse);
                    JSONObject szfResultObj = szfResultJobj.getJSONObject("result");
                    // A missing resultcode defaults to 1, so an unreadable status counts as not
                    // yet paid and the loop goes on.
                    int szfResultCode = szfResultObj.optInt("resultcode", 1);
                    if (szfResultCode == 0) {//神州付支付成功
                        resultMessage = szfResultObj.optString("resultmsg", "");
                        resultFlag = "true";
                        return resultFlag;
                    } else {
                        resultMessage = szfResultObj.optString("resultmsg", "");
                    }
                    // Waits three seconds between queries, including after the tenth. A payment
                    // that never confirms therefore takes ten queries and thirty seconds of sleep
                    // before "false" is returned with the last server message.
                    Thread.sleep(3000);
                }
            } else {//请求神州付失败
                JSONObject szfResultObj = szfJobj.getJSONObject("result");
                resultMessage = szfResultObj.optString("resultmsg", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a JSON parse error or a missing result object, ends the
            // attempt with this generic network message and overwrites anything set earlier.
            resultMessage = "网络异常，请检查网络";
        }
        return resultFlag;
    }

    /**
     * 显示支付结果
     */
    protected void showPaymentResult(String resultFlag) {
        super.onPostExecute(resultFlag);
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // The toast shows whatever resultMessage holds, on success and on failure alike.
        Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show();

        if (resultFlag.equals("true")) {
            if (EgameFeeSdk.getListener() != null) {
                // Defaults to the mobile card channel, so any view status other than unicom or
                // telecom is reported as mobile.
                EgameFeeChannel channel = EgameFeeChannel.CHINA_MOBILE_CARD;
                if (viewStatus == EgameFeeViewStatus.CARD_CHINA_UNICOM) {
                    channel = EgameFeeChannel.CHINA_UNICOM_CARD;
                } else if (viewStatus == EgameFeeViewStatus.CARD_CHINA_TELECOM) {
                    channel = EgameFeeChannel.CHINA_TELECOM_CARD;
                }
                EgameFeeSdk.getListener().egameFeeSucceed(goodsId, price, channel);
            }
            // Closes the payment screen only on success, and only when the task was started with
            // that activity as its context.
            if (context instanceof EgameSdkWebFeeActivity) {
                ((EgameSdkWebFeeActivity) context).finish();
            }
        }
    }

    /**
     * 由当前时间和随机数生成流水号
     */
    public String generateSerialNo() {
        // Starts below 10 so the loop runs at least once. It redraws until the value falls in
        // 10..99, which always gives exactly two digits.
        int randNum = 0;
        while (randNum < 10) {
            randNum = (int) (Math.random() * 100);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String nowDate = sdf.format(new Date());
        // A 17-digit timestamp down to milliseconds plus the two random digits gives a
        // 19-character serial number.
        String serialno = nowDate + randNum;
        Logger.debugLog("DEBUG", "serialno" + serialno);
        return serialno;
    }

    /**
     * 用密钥对流水号、订单号和账号加密生成签名
     */
    public String computeSignature(String serialno, String orderId, String fromer, String desKey) {
        Logger.debugLog("DEBUG", "serialno=" + serialno + " | fromer=" + fromer);
        String signature = null;
        // Joined without separators in the order serial number, order id, account.
        String source = serialno + orderId + fromer;
        try {
            // Encrypts with DES, turns CRLF line breaks in the encrypted text into LF, then
            // Base64-encodes the result. If any step throws, the exception is only printed and
            // null is returned.
            signature = CryptoUtil.base64Encode(CryptoUtil.encryptDes(source, desKey).replaceAll("\r\n", "\n"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugLog("DEBUG", "验证码:" + signature + " souce:" + source);
        return signature;
    }
}
