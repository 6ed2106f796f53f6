/*
 * Registers a new account and logs it in within one step, following the same flow as the login
 * task: a progress dialog, a worker-thread request built from name, password and context, then a
 * UI-thread handler. The worker returns "true" after storing the account, the server message on
 * rejection, or null on any exception. Success shows a welcome toast with the returned nickname,
 * closes the dialog and calls the activity's onLoginSucceed.
 */
package com.branovex.webfee.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branovex.utils.DeviceUtil;
import com.branovex.utils.DialogUtil;
import com.branovex.utils.PrefsUtil;
import com.branovex.webfee.model.AccountInfo;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;
import com.branovex.webfee.util.HttpUtil;
import com.branovex.webfee.util.UrlBuilder;

import org.json.JSONObject;

public class RegisterUserInfoTask extends AsyncTask<String, Integer, String> {

    private Dialog dialog;
    private EgameSdkWebFeeActivity activity;

    private String userName;
    private String password;

    /**
     * Set on the worker thread and read by the welcome toast after the task ends; it is empty if
     * the server omits it.
     */
    private String nickName;

    private ProgressDialog progressDialog;

    public RegisterUserInfoTask(EgameSdkWebFeeActivity activity, Dialog dialog, String userName, String password) {
        this.activity = activity;
        this.dialog = dialog;
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            progressDialog = DialogUtil.createProgressDialog(dialog.getContext(), "数据读取中, 请稍候...");
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected String doInBackground(String... urls) {
        return loadUserInfo(urls);
    }

    @Override
    protected void onPostExecute(String flag) {
        onUserInfoLoaded(flag);
    }

    /**
     * 注册并加载用户信息
     */
    protected String loadUserInfo(String... urls) {
        String flag = null;
        try {
            String urlString = UrlBuilder.registerUrl(userName, password, dialog.getContext());
            String jsonString = HttpUtil.httpGet(urlString);
            JSONObject reseponeObj = new JSONObject(jsonString);
            JSONObject resultObj = reseponeObj.getJSONObject("result");
            // A missing resultcode defaults to 1 and is handled as a rejection.
            int code = resultObj.optInt("resultcode", 1);
            if (code == 0) {
                int userId = reseponeObj.optInt("userId", 0);
                nickName = reseponeObj.optString("nickName", "");
                // The device id is read locally rather than from the response. userName goes in
                // the last position, where the login task passes the server's mobilephone value.
                PrefsUtil.saveAccountInfo(dialog.getContext(), new AccountInfo(userId, userName,
                        nickName, DeviceUtil.getDeviceId(dialog.getContext()), userName));
                flag = "true";
            } else {
                flag = resultObj.optString("resultmsg", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 注册结果处理
     */
    protected void onUserInfoLoaded(String flag) {
        super.onPostExecute(flag);

        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }

        // Null and empty messages both lead to the retry toast.
        if (TextUtils.isEmpty(flag)) {
            DialogUtil.showToast(dialog.getContext(), "网络异常, 请稍候再试");
        } else if (flag.equals("true")) {
            DialogUtil.showToast(dialog.getContext(), nickName + ", 欢迎您注册星乐社区");
            // The dialog closes only after a successful registration; on failure it stays open
            // with the entered data.
            dialog.dismiss();
            activity.onLoginSucceed();
        } else {
            DialogUtil.showToast(dialog.getContext(), flag);
        }
    }
}
