/*
 * Requests an SMS verification code for a phone number on behalf of a LoginDialog. fetchVerifyCode
 * runs on the worker thread and returns "true" with the code stored in verifyCode, a failure
 * message, or null on any exception. showVerifyResult then passes the code to the dialog, shows a
 * toast, or, for an already registered number, offers to log in or change the number. The callback
 * field is package-private so that the two click listeners can reach the dialog.
 */
package com.branovex.webfee.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branovex.utils.DialogUtil;
import com.branovex.webfee.dialog.LoginDialog;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 获取短信验证码任务
 */
public class VerifyCodeTask extends AsyncTask<String, Integer, String> {

    LoginDialog callback;

    private String phoneNumber;

    private ProgressDialog progressDialog;

    /**
     * Set only when a code is extracted, and read on the UI thread when it is passed to
     * onCodeSent.
     */
    private String verifyCode;

    public VerifyCodeTask(LoginDialog callback, String phoneNumber) {
        this.callback = callback;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            progressDialog = DialogUtil.createProgressDialog(callback.getContext(), "获取验证码，请稍候...");
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected String doInBackground(String... urls) {
        return fetchVerifyCode(urls);
    }

    @Override
    protected void onPostExecute(String flag) {
        showVerifyResult(flag);
    }

    /**
     * 从服务器端获取验证码
     */
    protected String fetchVerifyCode(String... urls) {
        String flag = null;
        try {
            String jsonString = HttpUtil.httpGet(UrlBuilder.validateCodeUrl(callback.getContext(), phoneNumber));
            JSONObject reseponeObj = new JSONObject(jsonString);
            JSONObject resultObj = reseponeObj.getJSONObject("result");
            String code = resultObj.optString("resultcode");
            // Only the exact string "0" is success; a missing resultcode gives "" and takes the
            // failure branch.
            if (code.equals("0")) {
                String valideStr = reseponeObj.optString("validateCode");
                // Takes the digits inside the first pair of square brackets, so a validateCode of
                // "code[4821]x" yields "4821". Brackets holding anything other than digits do not
                // match.
                Pattern pt = Pattern.compile("\\[(\\d+)\\]");
                Matcher mc = pt.matcher(valideStr);
                List<String> valList = new ArrayList<String>();
                // 取第一个方括号中的数字作为验证码
                if (mc.find()) {
                    valList.add(mc.group(1));
                }
                // At most one match is ever added, so this only checks whether a code was found.
                if (valList.size() > 0) {
                    verifyCode = valList.get(0);
                    flag = "true";
                } else {
                    flag = "获取验证码失败, 请重试";
                }
            } else {
                // A refusal comes back as its message text, which showVerifyResult searches for
                // the already-registered phrase.
                flag = resultObj.optString("resultmsg", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 显示验证码获取结果
     */
    protected void showVerifyResult(String code) {
        super.onPostExecute(code);
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }

        // Null from an exception and an empty server message both show the network toast.
        if (TextUtils.isEmpty(code)) {
            DialogUtil.showToast(callback.getContext(), "网络异常, 请稍候再试");
        } else if (code.equals("true")) {
            DialogUtil.showToast(callback.getContext(), "验证码已经通过短信发送到您的手机，请查收");
            callback.onCodeSent(verifyCode);
        } else if (code.indexOf("已经注册") >= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(callback.getContext());
            builder.setIcon(android.R.drawable.ic_dialog_map)
                    .setMessage("该手机号已注册, 请直接登录或者重新更换手机号")
                    .setPositiveButton("直接登录", new VerifyLoginClickListener(this))
                    .setNegativeButton("更换手机号", new VerifyChangePhoneClickListener(this)).show();
        } else {
            DialogUtil.showToast(callback.getContext(), code);
        }
    }

}
