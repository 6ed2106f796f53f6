/*
 * Runs game-account login through several entry points (UC SDK, username and password, phone fast
 * login and automatic login), and each successful path ends the same way. A session id goes to
 * onAuthToServerPhone, the server turns it into an Auth, and onLoginSuccess publishes the user to
 * GamePlus and fetches the profile for the GLUserCB. All state is static and shared: the callback,
 * the progress dialog, both UI handlers and ids such as uuid, guid and mobileNum belong to
 * whichever login started last, so only one login should run at a time. Results of the a_2.a calls
 * come back through MyPwdLoginCallBack, which can route to the mobile-number, verification-code or
 * security dialogs here before login completes.
 */
package com.nornetia.gameplus.api.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.ExInfo;
import cn.uc.gamesdk.info.GameParamInfo;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.GLUser;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.api.util.GLUserInvoker;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.crosspromotion.CrossPromotionConfig;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.Auth;
import com.nornetia.gameplus.model.Login;
import com.nornetia.gameplus.model.Profile;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;
import com.quararex.woa.a.a_2;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GLLoginService {
    private static final String TAG = "gameplus_woa ";
    private static final String UCTAG = "uc ";
    /**
     * Created and read by MyWelcomeHandler for the greeting banner; pushAdView is inflated by
     * MyCrossPromotionConfigHandler and attached by MyCommonWebViewHandler.
     */
    static View welecomeView;
    static View pushAdView;
    /**
     * Set from the fetched profile just before the welcome message is queued, so the greeting
     * reads the current user's name.
     */
    static String nickName = "";
    /**
     * uuid is stored by the four-argument MyPwdLoginCallBack.callBack and sent with a verification
     * code; guid is stored by the eCard and eKey callbacks and sent from securityDialog; mobileNum
     * is what the user typed in the mobile dialog and is echoed in the code dialog.
     */
    static String uuid;
    static String guid;
    static String mobileNum;
    /**
     * Remembered only by loginByPwd, so failure reports from other paths carry it only if an
     * earlier password login set it.
     */
    private static String loginName;
    private static String pwd;
    /**
     * Bounds of one timed login; 0 means no timing is in progress, and onAuthToServerPhone sends a
     * timing record only when both are non-zero.
     */
    static long startTime = 0;
    static long endTime = 0;
    /**
     * Cleared on the failure and completion paths below.
     */
    static boolean processingFlag = false;
    /**
     * Set by each entry point; it picks the UC or the phone URI in onAuthToServerPhone.
     */
    private static boolean isUcLogin = false;
    static GLUserCB callback;
    static ProgressDialog mProgressDialog;
    /**
     * Empty until a server auth succeeds and fills it from the Auth ucid.
     */
    static String ucAccount = "";
    public static String getUcAccount() {
        return ucAccount;
    }

    /**
     * Each entry point rebuilds both handlers with its own activity, and onLoginSuccess later
     * posts to them.
     */
    static MyCrossPromotionConfigHandler crossPromotionConfigHandler = null;
    static MyWelcomeHandler welcomeHandler = null;
    /**
     * Initializes the UC SDK, logs in only after init reports 0, and sends the UC session id to
     * the server; no SHOW_PROGRESS is sent here, so the dialog stays hidden on this path.
     */
    public static void ucLogin(final Activity activity,final GLUserCB cb,int cpId,int gameId,int serverId){
        createProgressBar(activity);
        crossPromotionConfigHandler = new MyCrossPromotionConfigHandler(activity);
        welcomeHandler = new MyWelcomeHandler(activity);
        callback = cb;
        isUcLogin = true;
        GameParamInfo gpi = new GameParamInfo();
        gpi.setCpId(cpId);
        gpi.setGameId(gameId);
        gpi.setServerId(serverId);
        try {
            UCGameSDK.defaultSDK().initSDK(activity, UCLogLevel.DEBUG, false,gpi, new UCCallbackListener<String>() {
                public void callback(int code, String msg) {
                    LogDebugger.println("msg:" + msg);
                    switch(code){
                    case 0://初始化成功
                        try {
                            UCGameSDK.defaultSDK().login(activity.getApplicationContext(), new UCCallbackListener<String>(){
                                @Override
                                public void callback(int code, String msg) {
                                    if(code == 0){
                                        LogDebugger.println("uc uc login success");
                                        // isUcLogin is already true, so onAuthToServerPhone uses
                                        // the UC login URI for this session id.
                                        onAuthToServerPhone(activity, UCGameSDK.defaultSDK().getSid());
                                    }
                                    if(code == -200){
                                        LogDebugger.println("uc uc login fail");
                                        processingFlag = false;
                                    }
                                    if(code == -10){
                                        LogDebugger.println("uc uc not init");
                                        processingFlag = false;
                                    }
                                }
                            });
                        } catch (UCCallbackListenerNullException e) {
                            LogDebugger.println("uc uc exception:"+ e);
                            processingFlag = false;
                        }
                        break;
                        // Case order does not matter in a switch: any init code other than 0 and
                        // -100 just clears the flag, with no toast.
                        default:
                            processingFlag = false;
                        break;
                    case -100://初始化失败
                        ToastUtil.showMessage(activity, msg);
                        processingFlag = false;
                        break;
                    }
                }
            });
        } catch (UCCallbackListenerNullException e) {
            LogDebugger.println("uc uc exception:"+ e);
        }
    }

    /**
     * Opens the UC user center; the result codes are only logged, so nothing here changes login
     * state.
     */
    public static void ucAccountSetting(Activity activity){
        try{
            ExInfo exInfo = new ExInfo();
            exInfo.setCpServiceContact("");//客服电话
            UCGameSDK.defaultSDK().enterUserCenter(activity.getApplicationContext(),new UCCallbackListener<String>() {
                @Override
                public void callback(int code, String msg) {
                    switch (code) {
                    case -10:
                        break;
                    case -11:
                        break;
                    case 0:
                         LogDebugger.println("uc UC Account UI closed.....");  //UC用户中心界面关闭后的回调
                        break;
                    }
                }
            }, exInfo);
        }catch(UCCallbackListenerNullException ex){
         
        }
    }
    /**
     * Password login: it validates the input, shows progress, counts the attempt and hands the
     * credentials to a_2.a, whose answer arrives in MyPwdLoginCallBack.callBack.
     */
    public static void loginByPwd(Activity activity,String un, String pwd,GLUserCB cb) {
        a_2.b(activity);
        callback = cb;
        isUcLogin = false;
        String userName = un;
        String passWord = pwd;
        // un or pwd must not be null. Example: pwd "   " passes this check, then trims to length 0
        // and gets the wrong-credentials toast.
        if (userName.equals("") || passWord.equals("")) {
            onShowMsg(activity, activity.getString(R.string.gl_woa_err_userandpass_null));
            processingFlag = false;
        } else {
            if (passWord.trim().length() == 0) {
                onUsernameAndPasswordError(activity);
                processingFlag = false;
                return;
            }
            try {
                crossPromotionConfigHandler = new MyCrossPromotionConfigHandler(activity);
                welcomeHandler = new MyWelcomeHandler(activity);
                createProgressBar(activity);
                // The dialog was just created hidden; this queues its display before the request
                // starts.
                sendMessage(SHOW_PROGRESS);
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = settings.edit();
                // Clears the flag autoLogin checks, so a later autoLogin is not skipped.
                editor.putBoolean("change_account", false);
                editor.commit();
                startTime = System.currentTimeMillis();
                LogDebugger.println(TAG + "OpenAPI.pwdLogin(this, " + userName
                    + ", ****, true, false, ctx, null)");
                updateLoginTimes(activity);
                // Kept so reportLoginFailed can append it to the device identifiers.
                loginName = userName;
                GLLoginService.pwd = passWord;
                a_2.a(new MyPwdLoginCallBack(activity),
                    userName, passWord, true,false, activity, null);
            } catch (Exception e) {
                e.printStackTrace();
                processingFlag = false;
            }
        }
    }

    /**
     * Phone fast login; when a_2.a(activity) returns true, the user must confirm a non-cancelable
     * dialog with a single button before fastLogin runs.
     */
    public static void loginByPhone(final Activity activity,GLUserCB cb) {
        a_2.b(activity);
        callback = cb;
        isUcLogin = false;
        crossPromotionConfigHandler = new MyCrossPromotionConfigHandler(activity);
        welcomeHandler = new MyWelcomeHandler(activity);
        createProgressBar(activity);
        if (a_2.a(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.gl_login_fee_confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                            int whichButton) {
                        fastLogin(activity);
                        dialog.dismiss();
                    }
                });

            builder.setTitle(R.string.gl_login_fee_title);
            builder.setMessage(R.string.gl_login_fee_tip);
            AlertDialog alert = builder.create();
            alert.show();

        } else {
            fastLogin(activity);
        }

    }

    /**
     * Only one dialog reference is kept, so the old one is dismissed before it is replaced. The new
     * one stays hidden until a SHOW_PROGRESS message arrives. It cannot be cancelled with Back.
     */
    private static void createProgressBar(final Activity activity) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(activity.getString(R.string.gl_login_waitting));
        mProgressDialog.setCancelable(false);
        mProgressDialog.hide();
    }

    /**
     * mHandler handles SHOW_PROGRESS and REMOVE_PROGRESS; HIDE_WELCOME and the value of
     * SHOW_WELCOME are message codes of MyWelcomeHandler.
     */
    public static final int SHOW_PROGRESS = 0;
    public static final int SHOW_WELCOME = 1;
    public static final int HIDE_WELCOME = 2;
    public static final int REMOVE_PROGRESS = 3;
    
    /**
     * Silent login with stored credentials, run only when Assembly.needAutoLogin is set and
     * change_account is false; the callback is replaced even when it returns early.
     */
    public static void autoLogin(Activity activity,GLUserCB cb) {
        callback = cb;
        isUcLogin = false;
        boolean needAuto = Assembly.needAutoLogin;
        if (!needAuto) {
            return;
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean changeAccount = settings.getBoolean("change_account", false);
        if (!changeAccount) {
            crossPromotionConfigHandler = new MyCrossPromotionConfigHandler(activity);
            welcomeHandler = new MyWelcomeHandler(activity);
            createProgressBar(activity);
            sendMessage(SHOW_PROGRESS);
            a_2.b(activity);

            startTime = System.currentTimeMillis();

            updateLoginTimes(activity);
            LogDebugger.println(TAG + "OpenAPI.autoLogin(this, false, ctx, null);");
            a_2.a(new MyPwdLoginCallBack(activity),
                false, activity, null);
        }
    }

    
    /**
     * A Handler built with no Looper argument binds to the thread that first initializes this
     * class, and every sendMessage call here is handled on that thread, whatever thread sends it.
     */
    static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SHOW_PROGRESS:
                // mProgressDialog must already exist, so createProgressBar has to run before any
                // SHOW_PROGRESS is sent.
                mProgressDialog.show();
                mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                            KeyEvent event) {
                        // Consuming the search key keeps it from acting while the non-cancelable
                        // dialog is up; other keys pass through.
                        if(keyCode == KeyEvent.KEYCODE_SEARCH) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                break;
            case REMOVE_PROGRESS:
                processingFlag = false;
                // Drops a SHOW_PROGRESS that is still queued, so a dialog hidden now does not
                // reappear when that message is handled later.
                mHandler.removeMessages(SHOW_PROGRESS);
                mProgressDialog.hide();
                break;

            default:
                break;
            }
        }

    };

    static void sendMessage(int msgType) {
        Message msg = mHandler.obtainMessage(msgType);
        mHandler.sendMessage(msg);
    }

    private static void sendMessageDelayed(int msgType, long delay) {
        Message msg = mHandler.obtainMessage(msgType);
        mHandler.sendMessageDelayed(msg, delay);
    }
    
    /**
     * Example: three attempts without success leave login_times at 3, and the next successful
     * login reports 2 retries.
     */
    private static void updateLoginTimes(Activity activity) {
        int count = requireLoginTimes(activity);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("login_times", count + 1);
        editor.commit();
    }

    static void resetLoginTimes(Activity activity) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("login_times", 0);
        editor.commit();
    }

    static int requireLoginTimes(Activity activity) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        return settings.getInt("login_times", 0);
    }

    /**
     * msg must not be null; text that starts with "{" and ends with "}" is parsed as a Login and
     * its message is shown in its place, while other text, including an empty string, is shown as
     * is.
     */
    static void onShowMsg(final Activity activity,String msg) {
        if ((msg.startsWith("{")) && (msg.endsWith("}"))) {
            Login result = (Login) JsonUtils.bindData(msg, Login.class);
            msg = result.getMessage();
        }
        ToastUtil.showMessage(activity, msg);
    }

    private static void onUsernameAndPasswordError(final Activity activity) {
        ToastUtil.showMessage(activity, R.string.gl_woa_err_userandpass_wrong,1);
    }

    /**
     * Code and msg are ignored; only the session id goes on to server auth.
     */
    static void woaLoginSuccess(Activity activity,int code, String msg, String sid) {
        LogDebugger.println(TAG + "woaLoginSuccess");
        onAuthToServerPhone(activity, sid);
    }
    /**
     * The server report is queued before the progress dialog is removed and the error shown; the
     * cross-promotion config is then reset so no ad runs for the failed login.
     */
    static void woaLoginFailed(Activity activity,int code, String msg) {
        LogDebugger.println(TAG + "woaLoginFailed");
        reportLoginFailed(activity,code);
        sendMessage(REMOVE_PROGRESS);
        ToastUtil.showMessage(activity, msg,1);
        CrossPromotionConfig.resetCrossPromotionConfig();
    }

    /**
     * Posts a business log entry of type 3 with the failure code as remark and a pipe-joined
     * device account string.
     */
    private static void reportLoginFailed(Activity activity,int code) {
        LogDebugger.println(TAG + "reportLoginFailed code=" + code);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null identifier into the text "null", so the account
        // string always has its three slots.
        String imei = tm.getDeviceId() + "";
        String imsi = tm.getSimSerialNumber() + "";
        String aid = Settings.Secure.getString(
            activity.getContentResolver(), "android_id") + "";

        // Example: identifiers A, B, C and loginName "bob" give "A|B|C|bob".
        String account = imei + "|" + imsi + "|" + aid;
        if (loginName != null) {
            account = account + "|" + loginName;
        }
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("account", account));
        params.add(new BasicNameValuePair("type", "3"));
        params.add(new BasicNameValuePair("remark", code + ""));

        GLRequest req = new GLRequest(RequestConstant.recordBusinessLog(),
            "post", params) {

            @Override
            protected void onSuccess(Map data) {
                super.onSuccess(data);
            }
        };
        GLRequestExecutor.doAsync(req);
    }

    /**
     * Asks for a mobile number and retries login with it through a_2.a; a blank entry only shows a
     * toast and leaves the dialog open.
     */
    static void showInputMobileNum(final Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.gl_dialog_agreement) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.gl_woalogin_inputmobile);
                Button closeButton = (Button) findViewById(R.id.button_close);
                Button cancelButton = (Button) findViewById(R.id.button_cancel);
                Button nextButton = (Button) findViewById(R.id.button_next);
                final EditText editInputMobile = (EditText) findViewById(R.id.edit_input_mobile);
                nextButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        mobileNum = editInputMobile.getText().toString();
                        if(StringUtils.isBlank(mobileNum)) {
                            ToastUtil.showMessage(activity, R.string.gl_login_input_mobile_number_error1);
                        } else {
                            LogDebugger.println("gameplus_woa OpenAPI.customMobileLogin(WoaLoginDialog.this, " + mobileNum
                                + ", false, WoaLoginDialog.this.ctx, null);");
                            a_2.a(new MyPwdLoginCallBack(activity), mobileNum, false,
                                activity, null);
                            dismiss();
                            // Progress is removed at once, and the callback of the retried login
                            // decides what comes next.
                            sendMessage(REMOVE_PROGRESS);
                        }
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        };
        dialog.show();
    }

    /**
     * Asks for a verification code and sends it with the stored uuid through a_2.a.
     */
    static void showInputValidateCode(final Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.gl_dialog_agreement) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.gl_woalogin_inputcode);
                Button closeButton = (Button) findViewById(R.id.button_close);
                Button cancelButton = (Button) findViewById(R.id.button_cancel);
                Button nextButton = (Button) findViewById(R.id.button_next);
                TextView tv_mobile = (TextView) findViewById(R.id.text_mobile);
                final EditText editInputCode = (EditText) findViewById(R.id.edit_input_code);
                if (mobileNum != null) {
                    tv_mobile.setText(mobileNum);
                }
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = editInputCode.getText().toString();
                        if (StringUtils.isBlank(code)) {
                            ToastUtil.showMessage(activity, R.string.gl_login_input_code_error1);
                        } else {
                            // A null uuid is sent as an empty string.
                            if (uuid == null) {
                                uuid = "";
                            }
                            LogDebugger.println("gameplus_woa OpenAPI.validateCodeLogin(WoaLoginDialog.this, "+uuid+", ****, WoaLoginDialog.this.ctx, false);");
                            a_2.a(new MyPwdLoginCallBack(activity), uuid, code,activity,false);
                            dismiss();
                            sendMessage(REMOVE_PROGRESS);
                        }
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        };
        dialog.show();
    }
    
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";

    /**
     * Exchanges a session id for an Auth on the server and then finishes through onLoginSuccess;
     * the request runs asynchronously through GLRequestExecutor.
     */
    static void onAuthToServerPhone(final Activity activity,final String sid) {
        String clientId = CLIENT_ID;
        LogDebugger.println(RequestConstant.loginPhone(sid,clientId));
        String requestUri = isUcLogin?RequestConstant.ucLoginUri(sid):RequestConstant.loginPhone(sid,clientId);
        GLRequest req = new GLRequest(requestUri) {
            @Override
            protected void onSuccess(Map data) {
                String code = (String) data.get("code");
                // The server can answer 40000008 inside a success response; the user is then asked
                // for a verification code and no Auth is read.
                if ((code != null) && (code.equals("40000008"))) {
                    ToastUtil.showMessage(activity, "code is error");
                    processingFlag = false;
                    showInputValidateCode(activity);
                } else {
                    Auth result = (Auth) JsonUtils.bindData(data.get("data"), Auth.class);
                    if (result != null) {
                        LogDebugger.println(TAG + "OpenAPI.loginFeedBack(ctx, true,"+ result.getResultcode() + ", ****);");
                        ucAccount = result.getUcid();
                        LogDebugger.println(TAG + "ucAccount:" + ucAccount);
                        // Reports the server result code and token back through a_2.a before the
                        // local session is set up.
                        a_2.a(activity, true,result.getResultcode(), result.getToken());
                        onLoginSuccess(activity,result.getSid(), result.getUserid(), result.getLoginname(),result.getStartguide());
                        endTime = System.currentTimeMillis();

                        // Example: autoLogin stamps startTime, so a reply 1200 ms later with
                        // login_times 2 records 1 retry and 1200 ms; fastLogin zeroes startTime,
                        // so its logins send no record.
                        if ((startTime != 0) && (endTime != 0)) {
                            int times = requireLoginTimes(activity) - 1;
                            if (times < 0) {
                                times = 0;
                            }
                            long responseTime = endTime - startTime;
                            String requestUrl = RequestConstant.recordLoginLog(times, responseTime);
                            GLRequest req1 = new GLRequest(requestUrl) {};
                            GLRequestExecutor.doAsync(req1);
                            // Zeroing both values and the counter limits each timed login to one
                            // record.
                            startTime = 0;
                            endTime = 0;
                            resetLoginTimes(activity);
                        }
                    } else {
                        processingFlag = false;
                        onShowMsg(activity, activity.getString(R.string.gl_woa_err_login_failure));
                        sendMessage(REMOVE_PROGRESS);
                    }
                }
            }

            @Override
            protected void onFailure(Map data) {
                processingFlag = false;
                if (data != null) {
                    String code = (String) data.get("code");
                    String message = (String) data.get("message");
                    // Same 40000008 case as in onSuccess; here the dialog is shown and the flow
                    // ends after a toast.
                    if ((code != null) && (code.equals("40000008"))) {
                        // This callback's thread has no Looper, so the dialog is shown from the
                        // UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInputValidateCode(activity);
                            }
                        });
                        ToastUtil.showMessage(activity, R.string.gl_login_input_code_error2);
                        sendMessage(REMOVE_PROGRESS);
                        return;
                    }
                    // For 00000008 the server's own message is shown in place of the generic auth
                    // error.
                    if ((code != null) && (code.equals("00000008"))) {
                        ToastUtil.showMessage(activity, message);
                        sendMessage(REMOVE_PROGRESS);
                        return;
                    }
                }
                // Every other failure, including a null response, reports a false result with code
                // -1 back through a_2.a and shows the generic auth error.
                a_2.a(activity, false, -1, null);
                onShowMsg(activity, activity.getString(R.string.gl_woa_err_login_failure_auth));
                sendMessage(REMOVE_PROGRESS);
            }
        };
        GLRequestExecutor.doAsync(req);
    }

    /**
     * Prompts for a dynamic password. The title selects the mode, so it must equal one of the
     * three resource strings compared below: the card mode sends three two-character pieces, and
     * both key modes send the raw text, each with the stored guid.
     */
    static void securityDialog(final Activity activity,final String title, String message) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);

        TextView prompt = new TextView(activity);
        prompt.setGravity(Gravity.CENTER);
        prompt.setText(message);
        prompt.setTextColor(0xff99cc66);

        final EditText pwd = new EditText(activity);
        // All three modes cap input at 8 characters; any other title gets no filter.
        if (title.equals(activity
            .getString(R.string.gl_login_dynamic_password_card))) {
            pwd.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
        } else if (title.equals(activity
            .getString(R.string.gl_login_dynamic_password_a8))) {
            pwd.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
        } else if (title
            .equals(activity.getString(R.string.gl_login_dynamic_password))) {
            pwd.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
        }

        layout.addView(prompt);
        layout.addView(pwd);

        builder.setView(layout);

        builder.setPositiveButton(android.R.string.ok,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Progress is shown at once; the validation failures below remove it, and a
                    // valid submission keeps it until the login callback answers.
                    sendMessage(SHOW_PROGRESS);
                    String eCode = pwd.getText().toString();
                    if ((eCode == null) || (eCode.trim().equals(""))) {
                        ToastUtil.showMessage(activity,R.string.gl_login_dynamic_password_notnull, 1);
                        sendMessage(REMOVE_PROGRESS);
                    } else if (title.equals(activity.getString(R.string.gl_login_dynamic_password_card))) {
                        // Card mode needs at least 6 characters because exactly the first six are
                        // split.
                        if (eCode.length() < 6) {
                            ToastUtil.showMessage(activity,R.string.gl_woa_err_securitycard_wrong, 1);
                            sendMessage(REMOVE_PROGRESS);
                        } else {
                            // Example: "12345678" becomes {"12", "34", "56"}; characters past the
                            // sixth are ignored.
                            String[] mEcode = { eCode.substring(0, 2),
                                eCode.substring(2, 4), eCode.substring(4, 6) };
                            LogDebugger.println(TAG + "OpenAPI.eCardLogin(WoaLoginDialog.this, " + guid
                                + ", " + mEcode.toString() + ", ctx, false, false);");
                            a_2.a(new MyPwdLoginCallBack(activity),
                                guid, mEcode, activity, false, false);
                            
                        }
                    } else if (title.equals(activity.getString(R.string.gl_login_dynamic_password_a8))) {
                        LogDebugger.println(TAG + "OpenAPI.eKeyLogin(WoaLoginDialog.this, " + guid
                            + ", ****, ctx, false, false);");
                        a_2.a(new MyPwdLoginCallBack(activity), guid,
                            eCode, activity, false, false);
                    } else if (title.equals(activity.getString(R.string.gl_login_dynamic_password))) {
                        LogDebugger.println(TAG + "OpenAPI.eKeyLogin(WoaLoginDialog.this, " + guid
                            + ", ****, ctx, false, false);");
                        a_2.a(new MyPwdLoginCallBack(activity), guid,
                            eCode, activity, false, false);
                    }
                }
            });

        builder.setNegativeButton(android.R.string.cancel,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });

        // Hides any progress before the prompt appears, since the user must type first.
        sendMessage(REMOVE_PROGRESS);
        builder.show();
    }

    /**
     * Requires clientId and userId. It marks the user logged in, schedules the cross-promotion
     * request, and when a callback is set, fetches the profile before reporting success.
     */
    static void onLoginSuccess(final Activity activity,final String clientId, final String userId,String loginName, String startGuide) {
        if ((clientId == null) || (userId == null)) {
            processingFlag = false;
            onShowMsg(activity, activity.getString(R.string.gl_woa_err_login_failure_auth));
            sendMessage(REMOVE_PROGRESS);
            return;
        }
        
        GamePlus.setUserSid(clientId);
        GamePlus.setUserId(userId);
        GamePlus.setLogin(true);
        GamePlus.setWoaLoginName(loginName);
        LogDebugger.println(TAG + "CrossPromotionConfig.requestCrossPromotionConfig(crossPromotionConfigHandler)");
        if (crossPromotionConfigHandler!= null) {
            // The config request is delayed by 800 ms on crossPromotionConfigHandler and is handed
            // that same handler.
            crossPromotionConfigHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    CrossPromotionConfig.requestCrossPromotionConfig(crossPromotionConfigHandler);
                }
            }, 800);
        }
        // With no callback, the login still counts in GamePlus; only the progress and the flag are
        // cleared.
        if (callback != null) {
            GLRequest req = new GLRequest(RequestConstant.getProfile(userId, false)) {

                @Override
                protected void onSuccess(Map data) {
                    sendMessage(REMOVE_PROGRESS);
                    Profile result = (Profile) JsonUtils.bindData(data.get("data"), Profile.class);
                    GLUser convGlUser = GLUserInvoker.convert(result);
                    // The profile is converted to a GLUser before the callback runs; nickName is
                    // stored afterwards but before the welcome message is queued.
                    callback.onSuccess(convGlUser);
                    processingFlag = false;
                    nickName = result.getNickname();
                    // Message 1 makes MyWelcomeHandler show the greeting banner.
                    if(Assembly.supportShowWelcomeBack && welcomeHandler != null) {
                        welcomeHandler.sendMessage(welcomeHandler.obtainMessage(1));
                    }
                }

                @Override
                protected void onFailure(Map data) {
                    callback.onFailure(activity.getString(R.string.gl_woa_err_login_failure_auth));
                    sendMessage(REMOVE_PROGRESS);
                    processingFlag = false;
                }
            };
            GLRequestExecutor.doAsync(req);
        } else {
            sendMessage(REMOVE_PROGRESS);
            processingFlag = false;
        }
    }

    /**
     * Phone fast login: it shows progress, clears change_account, counts the attempt and calls
     * a_2.a with MyPwdLoginCallBack.
     */
    static void fastLogin(Activity activity) {
        sendMessage(SHOW_PROGRESS);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor prefsPrivateEditor = settings.edit();
        prefsPrivateEditor.putBoolean("change_account", false);
        prefsPrivateEditor.commit();
        // Zeroed so onAuthToServerPhone sends no timing record for this login.
        startTime = 0;
        LogDebugger.print("gameplus_woa OpenAPI.fastLogin(this, false, 1, true, false, ctx, null);");
        updateLoginTimes(activity);
        a_2.a(new MyPwdLoginCallBack(activity), false,
            1, true,false, activity, null);
    }
}
