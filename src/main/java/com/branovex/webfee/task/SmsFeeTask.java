/*
 * Charges an amount by text message and then confirms the charge with the server. The constructor
 * builds the request number, nonce and message body, and registers a receiver for the sent
 * broadcast. sendSmsAndVerify sends the message, waits for EgameFeeSdk.feeInProgress to become
 * true, then polls the result endpoint. onSmsFeeResult unregisters the receiver and reports
 * "feeOk" or "feeFail" with a message to the ResultCallback. The static feeInProgress flag is
 * shared across the SDK, so it is reset when a task is built and again once it has been seen set.
 */
package com.branovex.webfee.task;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.branovex.common.CommonUtil;
import com.branovex.callback.ResultCallback;
import com.branovex.webfee.SmsBroadcastReceiver;
import com.branovex.webfee.EgameFeeSdk;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.PacketUtil;
import com.branovex.webfee.util.UrlBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 发送短信，并循环判断短信扣费是否成功
 */
public class SmsFeeTask extends AsyncTask<String, Integer, String> {

    private String smsContent;
    private String requestNo;
    private String nonce;
    private int amount;
    /**
     * Starts as "" so the "07" and "08" checks in onSmsFeeResult work even when polling never
     * stored a key.
     */
    private String resultCode = "";

    private Context context;

    private SmsBroadcastReceiver smsReceiver;

    /**
     * Handed to the listener with the result flag; the last assignment before returning wins.
     */
    private String errorMessage;

    private ProgressDialog progressDialog;

    private ResultCallback listener;
    private boolean showOtherPayHint = true;

    protected String sendSmsAndVerify(String... params) {
        int startPort = 106598110;  //改发短信所需要的端口号
        // Every early exit returns this value; only a "00" result key changes it to "feeOk".
        String resultFlag = "feeFail";

        try {
            SmsManager smsManager = SmsManager.getDefault();
            Intent sentIntent = new Intent("com.branovex.webfee.sent");
            // Broadcasts the action that the receiver registered in the constructor listens for,
            // once the system has tried to send the message.
            PendingIntent sendPI = PendingIntent.getBroadcast(context, 0, sentIntent, 0);
            // The destination is the fixed number followed by the first two characters of the
            // body, so a body starting "AB" goes to "106598110AB". A body shorter than two
            // characters throws here and is reported as a send failure.
            String address = startPort + smsContent.substring(0, 2);
            smsManager.sendTextMessage(address, null, smsContent, sendPI, null);
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = "短信发送失败";
            return resultFlag;
        }

        // Preset so that the timeout return below carries this message.
        errorMessage = "无法验证短信扣费成功";
        //等待短信发送成功
        int waitTime = 0;
        while (true) {
            try {
                // Sleeps in one-second steps for at most 30 seconds and leaves early once the flag
                // is true. An interrupted sleep still counts as a step, so the wait stays bounded.
                if (waitTime < 30 && EgameFeeSdk.feeInProgress == false) {
                    Thread.sleep(1000);  //每间隔1秒，看计费进度是否完毕
                    waitTime++;
                } else {
                    break;
                }
            } catch (Exception e) {
                waitTime++;
            }
        }

        // If the flag is still false after the wait, no send confirmation arrived and the charge
        // is reported as failed without asking the server. Nothing in this class sets the flag to
        // true.
        if (!EgameFeeSdk.feeInProgress) {
            return resultFlag;
        } else {
            //更新提示信息
            publishProgress();
            //将标志位重置
            EgameFeeSdk.feeInProgress = false;
        }

        //查询短信计费结果，循环请求
        for (int i = 0; i < 10; i++) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                // The query carries today's date as yyyy-MM-dd together with the same request
                // number, nonce and body used for the message.
                String datetime = simpleDateFormat.format(calendar.getTime());
                String smsResultUrl = UrlBuilder.resultOfSmsUrl(requestNo, datetime, nonce, smsContent);
                String response = HttpUtil.httpGet(smsResultUrl);

                JSONObject smsResultJobj = new JSONObject(response);

                JSONObject resultObj = smsResultJobj.getJSONObject("result");
                int code = resultObj.optInt("resultcode", 1);
                // Overwritten on every attempt, so the listener gets the message from the last
                // response read.
                errorMessage = resultObj.optString("resultmsg", "");

                if (code == 0) {//获取短信结果成功
                    // optString returns a JSON null as the text "null", which means the result is
                    // not ready and polling continues. Any other key except "00", including an
                    // empty one, ends polling as a failure.
                    resultCode = smsResultJobj.optString("resultKey", "");
                    if (resultCode.equals("00")) {
                        resultFlag = "feeOk";
                        break;
                    } else if (!resultCode.equals("null")) {
                        resultFlag = "feeFail";
                        break;
                    }
                }
                // Three seconds between attempts. An exception skips this sleep, so a failing
                // request is retried at once and can use up the ten attempts quickly.
                Thread.sleep(3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultFlag;
    }

    public SmsFeeTask(Context context, int cmdIndex, int amount, ResultCallback listener, boolean showOtherPayHint) {
        //重置短信发送标志
        EgameFeeSdk.feeInProgress = false;
        this.context = context;
        this.listener = listener;
        this.amount = amount;
        this.showOtherPayHint = showOtherPayHint;
        //根据计费点生成计费组包
        String[] requestNoHex = {"0", "0", "0", "0", "0", "0", "0"};
        // requestNo is derived from cmdIndex and reused both in the message body and in every
        // result query.
        requestNo = PacketUtil.padHexLeft(requestNoHex, requestNoHex.length, cmdIndex);
        nonce = CommonUtil.generateNonce();
        smsContent = PacketUtil.buildPacket(this.amount, EgameFeeSdk.getCpCode(),
                EgameFeeSdk.getServiceCode(), requestNo, nonce);

        //注册短信发送成功接收器，以方便短信发送后的回调
        smsReceiver = new SmsBroadcastReceiver();
        // Registered here and unregistered only in onSmsFeeResult, so the receiver is released
        // only when a constructed task is actually executed.
        this.context.registerReceiver(smsReceiver,
                new IntentFilter("com.branovex.webfee.sent"));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(context, null, "短信发送中，请稍候...", true);
    }

    @Override
    protected String doInBackground(String... params) {
        return sendSmsAndVerify(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Runs after publishProgress once the send is confirmed, switching the dialog text from
        // sending to verifying.
        progressDialog.setMessage("支付验证中，请稍候...");
    }

    @Override
    protected void onPostExecute(String resultFlag) {
        onSmsFeeResult(resultFlag);
    }

    protected void onSmsFeeResult(String resultFlag) {
        super.onPostExecute(resultFlag);
        try {
            progressDialog.dismiss();
            progressDialog = null;
        } catch (Exception e) {
        }
        try {
            // Unregistering a second time would throw, which the empty catch absorbs.
            context.unregisterReceiver(smsReceiver);
        } catch (Exception e) {
        }

        // Without a listener, neither the limit toasts nor the result are delivered.
        if (null != listener) {
            // Result keys "07" and "08" add a daily or monthly limit toast before the callback.
            // The extra hint to choose another payment method appears only when showOtherPayHint
            // is set.
            if (resultCode.equals("07")) {//一天扣费额度超限
                if (showOtherPayHint) {
                    Toast.makeText(context, "您今日使用短代充值超出限额，请选择其他计费方式", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "您今日使用短代充值超出限额", Toast.LENGTH_SHORT).show();
                }
                resultCode = "";
            } else if (resultCode.equals("08")) {//一个月扣费额度超限
                if (showOtherPayHint) {
                    Toast.makeText(context, "您当月使用短代充值超出限额，请选择其他计费方式", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "您当月使用短代充值超出限额 ", Toast.LENGTH_SHORT).show();
                }
                resultCode = "";
            }
            listener.onResult(resultFlag, errorMessage);
        }
    }

}
