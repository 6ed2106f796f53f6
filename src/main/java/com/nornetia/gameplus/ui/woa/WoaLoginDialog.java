/*
 * Presents the account login dialog and drives each login path from a button press to a finished
 * session. onClick starts a fast (phone) login, a username/password login, or swaps in a second
 * layout, and each attempt is handed to a_2 with this dialog as the first argument. The result
 * codes handled in callBack, eCardCallBack and eKeyCallBack either open a follow-up dialog for a
 * mobile number, a verification code or a dynamic password, report a failure, or pass the session
 * key on to onAuthToServerPhone. That method authenticates with the game server; onLoginSuccess
 * then stores the session in GamePlus, fetches the profile for the callback, and triggers the
 * welcome banner and the post-login ad through the Handlers at the end. processingFlag blocks a
 * second attempt while one is running, the static hasShowDialog and activityName stop show from
 * stacking dialogs, and attempt counts and timing live in default SharedPreferences.
 */
package com.nornetia.gameplus.ui.woa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.GLUser;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.api.util.GLUserInvoker;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.crosspromotion.CrossPromotionConfig;
import com.nornetia.gameplus.framework.CommonWebView;
import com.nornetia.gameplus.local.UserPromptStorage;
import com.nornetia.gameplus.local.UserPromptStorage.UserPrompt;
import com.nornetia.gameplus.local.UserStorage;
import com.nornetia.gameplus.local.UserStorage.UserInfo;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.Auth;
import com.nornetia.gameplus.model.Profile;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.push.PushService;
import com.nornetia.gameplus.ui.task.TaskListManager;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.LocaleUtil;
import com.nornetia.gameplus.util.LoginUserCacheUtil;
import com.nornetia.gameplus.util.ManifestUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;
import com.quararex.woa.a.a.a;
import com.quararex.woa.a.a.b;
import com.quararex.woa.a.a.c;
import com.quararex.woa.a.a.e;
import com.quararex.woa.a.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 显示登陆界面
 *  
 */
public class WoaLoginDialog extends WoaBaseDialog implements View.OnClickListener, a, b, c, e {

    private static final String TAG = "gameplus_woa ";

    /**
     * Canonical class name of the activity that last opened this dialog; show compares it with the
     * current activity to decide whether the dialog is already up there.
     */
    private static String activityName;

    /**
     * Most recently constructed dialog, set by every constructor, so the static hideView can reach
     * its welcome and ad views.
     */
    private static WoaLoginDialog instance;

    /**
     * Message codes for welcomeHandler: SHOW_WELCOME slides the banner in, and HIDE_WELCOME slides
     * it out again one second later.
     */
    public static final int SHOW_WELCOME = 1;

    public static final int HIDE_WELCOME = 2;

    /**
     * Static, so it is shared by every instance; show sets it, and closing, Back, and the end
     * states of onLoginSuccess clear it again.
     */
    public static boolean hasShowDialog = false;

    /**
     * Asset name used both to check whether an agreement exists (init) and to load it into the
     * WebView (onClick).
     */
    public static final String AGREEMENT_FILE = "agreement.html";

    private Button mRegister;

    private Button mSndaLogin;

    private Button mLogin;

    private Button mCloseButton;

    private TextView mAgreement;

    private CheckBox mApproveAgreement;

    EditText mUsername;

    EditText mPassword;

    private CheckBox mAutoLogin;

    private TextView mLableRemPwd;

    /**
     * True for username/password logins, so onAuthToServerPhone saves the typed name instead of
     * the server's login name.
     */
    boolean isLoginByPwd = false;

    /**
     * Start time of a timed login in milliseconds; 0 means no timing, which is what fastLogin
     * sets, so only auto and password logins report duration.
     */
    long startTime = 0;

    long endTime = 0;

    /**
     * Saved credentials restored in init, used only to prefill the username, password and
     * auto-login box.
     */
    private UserInfo user;

    /**
     * When false, onKeyDown swallows the Back key, so the user cannot leave without logging in.
     */
    private boolean canCancel = true;

    private LinearLayout mPanel;

    private LinearLayout mAccountPrompts;

    /**
     * Session id from the four-argument callBack, sent again with the verification code in
     * showInputValidateCode.
     */
    String uuid;

    /**
     * Set by eCardCallBack or eKeyCallBack and sent back with the dynamic password entered in
     * securityDialog.
     */
    String guid;

    String nickName = "";

    /**
     * Number typed in showInputMobileNum, shown again in the verification-code dialog so the user
     * sees where the code went.
     */
    String mobileNum;

    /**
     * The host Activity is kept in ctx because several paths need an Activity, such as
     * addContentView and runOnUiThread; a non-Activity context leaves ctx null.
     */
    public WoaLoginDialog(Context context, int theme) {
        super(context, theme);
        if (context instanceof Activity) {
            ctx = ((Activity) context);
        }

        instance = this;
    }

    /**
     * Same as the first constructor, but also keeps the callback that onLoginSuccess notifies with
     * the loaded user or a failure message.
     */
    public WoaLoginDialog(Context context, int theme, GLUserCB callback) {
        super(context, theme);
        this.callback = callback;
        if (context instanceof Activity) {
            ctx = ((Activity) context);
        }

        instance = this;
    }

    /**
     * canCancel false makes the dialog ignore the Back key; see onKeyDown.
     */
    public WoaLoginDialog(Context context, int theme, GLUserCB callback, boolean canCancel) {
        super(context, theme);
        this.callback = callback;
        this.canCancel = canCancel;
        if (context instanceof Activity) {
            ctx = ((Activity) context);
        }

        instance = this;
    }

    @Override
    public void onClick(View v) {
        // All clickable views from both layouts share this single listener and are told apart by
        // view id.
        switch (v.getId()) {
        case R.id.gl_ll_panel:
            hidePrompts();
            break;
        case R.id.edit_login_username:
            showPrompts();
            break;
        case R.id.button_close:
            // Clearing the flag before dismissing lets show open the dialog again later for the
            // same activity.
            hasShowDialog = false;
            dismiss();
            break;
        case R.id.text_agreement:
            // The agreement opens in its own dialog, which shows the bundled HTML asset and closes
            // on its button; the login dialog stays open beneath it.
            new Dialog(ctx, R.style.gl_dialog_agreement) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    setContentView(R.layout.gl_woalogin_agreement);
                    Button close = (Button) this.findViewById(R.id.gl_button_close);
                    WebView webview = (WebView) this.findViewById(R.id.gl_web_agreement);
                    webview.loadUrl("file:///android_asset/" + WoaLoginDialog.AGREEMENT_FILE);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            }.show();
            break;
        case R.id.btn_register:
            LogDebugger.println(TAG + "mobile login");
            // processingFlag is set first so a second tap during the same attempt does nothing;
            // each branch that does not start a login clears it again.
            if (!processingFlag) {
                processingFlag = true;
                // The agreement box may be missing from the current layout; a null box counts as
                // agreed, so login proceeds.
                if (null != mApproveAgreement && !mApproveAgreement.isChecked()) {
                    processingFlag = false;
                    ToastUtil.showMessage(ctx, R.string.gl_login_agreement_tip);
                } else {
                    // When a_2.a(ctx) is true, the user must confirm the fee prompt first;
                    // otherwise fast login starts at once.
                    if (!a_2.a(ctx)) {
                        fastLogin();
                    } else {
                        // Not cancelable and given only a positive button, so the prompt is left
                        // only by confirming.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.gl_login_fee_confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fastLogin();
                                dialog.dismiss();
                            }
                        });
                        builder.setTitle(R.string.gl_login_fee_title);
                        builder.setMessage(R.string.gl_login_fee_tip);
                        builder.create().show();
                    }
                }
            }
            break;
        case R.id.btn_login:
            LogDebugger.println(TAG + "account login");
            // Password login uses the same guard; loginByPwd clears the flag itself on any input
            // error.
            if (!processingFlag) {
                processingFlag = true;
                loginByPwd();
            }
            break;
        case R.id.btn_login_snda:
            // The agreement must be accepted before moving to the second layout, just as for fast
            // login.
            if (null != mApproveAgreement && !mApproveAgreement.isChecked()) {
                processingFlag = false;
                ToastUtil.showMessage(ctx, R.string.gl_login_agreement_tip);
            } else {
                // Replacing the content view creates new widgets, so init must run again to rebind
                // the fields and listeners; views absent from the new layout become null, which is
                // why init checks each one.
                setContentView(factory.inflate(R.layout.gl_woalogin_second, null));
                init();
            }
            break;
        }
    }

    /**
     * 生成登陆界面
     *  
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The first layout is inflated before init so findViewById can find its widgets.
        super.onCreate(savedInstanceState);
        setContentView(factory.inflate(R.layout.gl_woalogin_first, null));
        ManifestUtil.initMarketCode(getContext());
        // 初始化系统语言
        LocaleUtil.initContext(getContext());
        // Binds widgets, hides the agreement controls when no agreement asset exists, restores
        // saved credentials and builds the account list.
        init();
    }

    /**
     * 初始化对话框中可操作组件 设置组件事件监听器 ↓
     *  
     */
    private void init() {
        // Every field is looked up again on each call, so after a layout swap a field holds the
        // new layout's view or null.
        mLogin = (Button) this.findViewById(R.id.btn_login);
        mSndaLogin = (Button) this.findViewById(R.id.btn_login_snda);
        mRegister = (Button) this.findViewById(R.id.btn_register);
        mUsername = (EditText) this.findViewById(R.id.edit_login_username);
        mPassword = (EditText) this.findViewById(R.id.edit_login_password);
        mAutoLogin = (CheckBox) this.findViewById(R.id.check_auto_login);
        mAccountPrompts = (LinearLayout) this.findViewById(R.id.gl_ll_username_prompts);
        mAgreement = (TextView) this.findViewById(R.id.text_agreement);
        mApproveAgreement = (CheckBox) this.findViewById(R.id.check_agreement);
        mCloseButton = (Button) this.findViewById(R.id.button_close);
        mLableRemPwd = (TextView) this.findViewById(R.id.txt_record_info);
        mPanel = (LinearLayout) this.findViewById(R.id.gl_ll_panel);

        // Underlining makes the agreement text look like a link; it opens the agreement via
        // onClick.
        if(null!=mAgreement){
            mAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        if (mAgreement != null && mApproveAgreement != null) {
            // The asset is opened only to test that it exists; on IOException both agreement
            // controls are hidden, and the stream is closed in finally if it opened.
            InputStream is = null;
            try {
                is = ctx.getResources().getAssets().open(AGREEMENT_FILE);
            } catch (IOException e) {
                // 没有服务协议文件时隐藏协议选项
                mApproveAgreement.setVisibility(View.INVISIBLE);
                mAgreement.setVisibility(View.INVISIBLE);
            }finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            
           
        }

        // Only views present in the current layout get the listener, so one init serves both
        // layouts.
        if (mLogin != null) {
            mLogin.setOnClickListener(this);
        }
        if (null != mSndaLogin) {
            mSndaLogin.setOnClickListener(this);
        }
        if (mRegister != null) {
            mRegister.setOnClickListener(this);
        }
        if (mPanel != null) {
            mPanel.setOnClickListener(this);
        }
        if (mUsername != null) {
            mUsername.setOnClickListener(this);
        }
        if (mCloseButton != null) {
            mCloseButton.setOnClickListener(this);
        }
        if (mAgreement != null) {
            mAgreement.setOnClickListener(this);
        }

        // Credential prefill and account prompts need all three inputs, which the first and second
        // layouts may not both have.
        if (mUsername != null && mPassword != null && mAutoLogin != null) {
            // Restored credentials prefill the form and tick auto-login; with nothing stored the
            // fields stay empty.
            user = UserStorage.restore();
            if (user != null) {
                mUsername.setText(user.userName);
                mPassword.setText(user.password);
                mAutoLogin.setChecked(true);
            }

            // Focusing the username field opens the recent-account list, and leaving it restores
            // the password row.
            mUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText editText = (EditText) v;
                    if (hasFocus) {
                        showPrompts();
                    }
                    else {
                        hidePrompts();
                    }
                }
            });

            // Once the username has any text the account list closes, so typing does not leave it
            // covering the password row.
            mUsername.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mUsername.getText().length() > 0) {
                        hidePrompts();
                    }
                }
            });

            // The stored history holds up to three names; a name that appears again in a later
            // slot is added only once, at that later slot. Example: first "a", second "b", third
            // "a" skips the first slot and adds "b" then "a".
            UserPrompt userPrompt = UserPromptStorage.restore();
            if (userPrompt != null) {
                // firstUser and secondUser are dereferenced here, so a restored UserPrompt is
                // expected to hold non-null names in those slots.
                if (!userPrompt.firstUser.equals(userPrompt.secondUser)
                        && !userPrompt.firstUser.equals(userPrompt.thirdUser)) {
                    addUserPrompt(userPrompt.firstUser);
                }
                if (!userPrompt.secondUser.equals(userPrompt.thirdUser)) {
                    addUserPrompt(userPrompt.secondUser);
                }
                // The third slot is always passed; addUserPrompt drops it if it is null or blank.
                addUserPrompt(userPrompt.thirdUser);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Adds one tappable row to the account list; tapping it copies the name into the username
     * field, puts the cursor at its end and closes the list.
     */
    private void addUserPrompt(final String s) {
        // Null or blank names, such as unused history slots, add no row.
        if (s == null || s.trim().equals("")) {
            return;
        }

        Button button = new Button(getContext());
        button.setText(s);
        button.setTextSize(16);
        button.setTextColor(getContext().getResources().getColor(R.color.gl_text_color_black));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUsername.setText(s);
                mUsername.setSelection(s.length());
                hidePrompts();
            }
        });
        button.setBackgroundResource(R.drawable.gl_woa_logindialog_accountprompt_bg);
        // Fixed height of 50 pixels per row, full width of the list.
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                50));
        button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        button.setPadding(10, 0, 0, 0);

        mAccountPrompts.addView(button);
    }

    /**
     * Restores the password field, auto-login box and its label and hides the account list; each
     * view is null-checked because the current layout may lack it.
     */
    final void hidePrompts() {
        if (null != mPassword) {
            mPassword.setVisibility(View.VISIBLE);
        }

        if (null != mAutoLogin) {
            mAutoLogin.setVisibility(View.VISIBLE);
        }

        if (null != mLableRemPwd) {
            mLableRemPwd.setVisibility(View.VISIBLE);
        }

        if (null != mAccountPrompts) {
            mAccountPrompts.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no history rows exist, so the password row stays in place on a fresh
     * install.
     */
    final void showPrompts() {
        // 拆分显示界面
        if (mAccountPrompts.getChildCount() > 0) {
            // The list takes over the space of the password row, so those views are made INVISIBLE
            // (still laid out) while it shows.
            mPassword.setVisibility(View.INVISIBLE);
            mAutoLogin.setVisibility(View.INVISIBLE);
            mLableRemPwd.setVisibility(View.INVISIBLE);
            mAccountPrompts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // ↓ 初始化OpenAPI组件
        LogDebugger.println(TAG + "OpenAPI.init(ctx);");
        // Runs on every start, before the auto-login check below.
        a_2.b(ctx);

        // Auto-login runs only when the build enables it and the shared "change_account" flag is
        // false; password and fast logins reset that flag to false.
        if (Assembly.needAutoLogin && !PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("change_account", false)) {
            // The agreement box must be ticked (the default for its layout) or the user only gets
            // the reminder toast.
            if (false == mApproveAgreement.isChecked()) {
                ToastUtil.showMessage(ctx, R.string.gl_login_agreement_tip);
            } else {
                autoLogin();
            }
        }
        
        // ↑
    }

    /**
     * 自动登陆api回调
     *
     * @param code
     * @param message
     * @param ekey
     */
    @Override
    public void callBack(int code, String message, String ekey) {
        // Result handler for auto and password logins; only code 0 continues to server
        // authentication, and any code not listed is treated as a failure.
        LogDebugger.println(TAG + "AutoLoginCallBack,PwdLoginCallBack" + " code=" + code
                + " message:" + message + " sessionid=" + ekey);
        // Each follow-up case removes the progress indicator first, since the next step waits for
        // user input.
        switch (code) {
            case -10801102:
                // 需要输入验证码
                sendMessage(REMOVE_PROGRESS);
                showInputValidateCode(ctx);
                break;
            case -10801101:
                // 需要输入手机号
                sendMessage(REMOVE_PROGRESS);
                showInputMobileNum(ctx);
                break;
            // This code only removes the progress indicator: no message and no failure report.
            case -10801005:
                sendMessage(REMOVE_PROGRESS);
                break;
            case 0:
                woaLoginSuccess(code, message, ekey);
                break;
            default:
                woaLoginFailed(code, message);
                break;
        }
    }

    /**
     * 快速登陆回调接口
     *
     * @param code
     * @param message
     * @param ekey
     */
    @Override
    public void callBack(int code, String message, String uuid, String ekey) {
        // Result handler for fast and mobile-number logins; two codes per follow-up dialog lead to
        // the same input.
        LogDebugger.println(TAG + "FastLoginCallBack,CustomMobileLoginCallBack" + " code=" + code
                + " message=" + message + " sessionid=" + ekey);
        // Stored before the switch so the verification-code dialog can send it back whichever code
        // arrived.
        this.uuid = uuid;
        switch (code) {
            case -10801101:
            case -10801004:
                // 需要输入手机号
                sendMessage(REMOVE_PROGRESS);
                showInputMobileNum(ctx);
                break;
            case -10801102:
            case -10801002:
                // 需要输入验证码
                sendMessage(REMOVE_PROGRESS);
                showInputValidateCode(ctx);
                break;
            case 0:
                woaLoginSuccess(code, message, ekey);
                break;
            default:
                woaLoginFailed(code, message);
                break;
        }

    }

    /**
     * 动密接口回调
     *
     * @param code
     * @param message
     * @param ekey
     * @param guid
     */
    @Override
    public void eCardCallBack(int code, String message, String guid, String[] ekey) {
        // The guid is stored for securityDialog, and ekey is expected to hold at least three
        // parts, which are shown in the prompt.
        LogDebugger.println(TAG + "PwdLoginCallBack" + " code=" + code + " message=" + message
                + " guid=" + guid + " ecard=" + ekey.toString());
        this.guid = guid;
        switch (code) {
            case -10801030:
                // The trimmed username goes into the account history before the user enters the
                // card code.
                saveUserLoginInfos(mUsername.getText().toString().trim(), mPassword.getText()
                        .toString().trim());
                // The card title string selects the card branch in securityDialog, which then
                // splits the input into three two-character parts.
                securityDialog(
                        getContext().getString(R.string.gl_login_dynamic_password_card),
                        getContext().getString(R.string.gl_login_dynamic_password_card_prompt)
                                + ekey[0] + " " + ekey[1] + " " + ekey[2]);
                break;
            default:
                woaLoginFailed(code, message);
                break;
        }
    }

    /**
     * 动密接口回调
     *
     * @param code
     * @param message
     * @param ekey
     * @param guid
     */
    @Override
    public void eKeyCallBack(int code, String message, String guid, String ekey) {
        // Handles the two dynamic-password variants; each stores the username in history and asks
        // for a code, while other codes fail the login.
        LogDebugger.println(TAG + "PwdLoginCallBack" + " code=" + code + " message=" + message
                + " guid=" + guid + " ekey=" + ekey);
        // Kept for the eKey call that securityDialog makes after the code is entered.
        this.guid = guid;
        switch (code) {
            // The title string passed here decides which branch securityDialog takes, since it
            // compares titles against these same resources.
            case -10801010:
                saveUserLoginInfos(mUsername.getText().toString().trim(), mPassword.getText()
                        .toString().trim());
                securityDialog(
                        getContext().getString(R.string.gl_login_dynamic_password),
                        getContext().getString(R.string.gl_login_dynamic_password_prompt) + ekey);
                break;
            case -10801020:
                saveUserLoginInfos(mUsername.getText().toString().trim(), mPassword.getText()
                        .toString().trim());
                securityDialog(
                        getContext().getString(R.string.gl_login_dynamic_password_a8),
                        getContext().getString(R.string.gl_login_dynamic_password_a8_prompt)
                                + ekey);
                break;
            default:
                woaLoginFailed(code, message);
                break;
        }
    }

    /**
     * 登陆成功 向服务器发起认证
     *
     * @param code
     * @param message
     * @param ekey
     */
    private void woaLoginSuccess(int code, String message, String ekey) {
        // Only the session key is used; code and message are passed in but not read.
        LogDebugger.println(TAG + "woaLoginSuccess");
        onAuthToServerPhone(ekey);
    }

    /**
     * 登陆失败
     *
     * @param code
     * @param message
     */
    private void woaLoginFailed(int code, String message) {
        // Reports the code to the server, stops the progress indicator, shows the message and
        // clears cross-promotion data, in that order.
        LogDebugger.println(TAG + "woaLoginFailed");
        reportLoginFailed(code);
        sendMessage(REMOVE_PROGRESS);
        ToastUtil.showMessage(getContext(), message, Toast.LENGTH_LONG);
        // processingFlag is not cleared here.
        CrossPromotionConfig.resetCrossPromotionConfig();// 清除交叉推广配置数据
    }

    /**
     * 上传日志到服务器
     *
     * @param errorCode
     */
    private void reportLoginFailed(int errorCode) {
        // Builds an "account" value of device id, SIM serial, Android id and typed username joined
        // by "|", then posts it with type "3" and the error code as remark.
        LogDebugger.println(TAG + "reportLoginFailed" + " code=" + errorCode);
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // The leading "" makes null results from TelephonyManager appear as the text "null"
        // instead of throwing.
        String account = "" + tm.getDeviceId();
        account += "|" + tm.getSimSerialNumber();
        account += "|" + Secure.getString(ctx.getContentResolver(), Secure.ANDROID_ID);
        if (null != mUsername) {
            account += "|" + mUsername.getEditableText().toString();
        } 
        // Sent without waiting; the success override adds nothing to the base behavior and
        // failures are not handled.
        ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>(3);
        paramsList.add(new BasicNameValuePair("account", account));
        paramsList.add(new BasicNameValuePair("type", "3"));
        paramsList.add(new BasicNameValuePair("remark", "" + errorCode));
        GLRequestExecutor.doAsync(new GLRequest(RequestConstant.recordBusinessLog(),
                "post", paramsList) {
            @Override
            protected void onSuccess(Map data) {
                super.onSuccess(data);
            }
        });
    }

    /**
     * Shown when a login result asks for a phone number; a non-blank entry starts a mobile login,
     * closes this dialog and shows progress.
     */
    private void showInputMobileNum(final Context context) {
        new Dialog(context, R.style.gl_dialog_agreement) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                this.setContentView(R.layout.gl_woalogin_inputmobile);
                Button close = (Button) this.findViewById(R.id.button_close);
                Button cancel = (Button) findViewById(R.id.button_cancel);
                Button connect = (Button) findViewById(R.id.button_next);
                final EditText mobile = (EditText) findViewById(R.id.edit_input_mobile);
                connect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored in the field so the verification-code dialog can show it later.
                        mobileNum = mobile.getText().toString();
                        // Blank input keeps the dialog open with an error toast.
                        if (!StringUtils.isBlank(mobileNum)) {
                            LogDebugger.println(TAG + "OpenAPI.customMobileLogin("
                                    + "WoaLoginDialog.this, " + mobileNum + ", false, "
                                    + "WoaLoginDialog.this.ctx, null);");
                            // This dialog is passed as the listener, so the result is handled by
                            // the four-argument callBack.
                            a_2.a(WoaLoginDialog.this, mobileNum, false, ctx,
                                    null);
                            // Inside the anonymous Dialog, dismiss closes the phone-number dialog,
                            // not the login dialog.
                            dismiss();
                            sendMessage(SHOW_PROGRESS);
                        } else {
                            ToastUtil.showMessage(ctx, R.string.gl_login_input_mobile_number_error1);
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.show();
    }

    /** 输入验证码对话框 */
    final void showInputValidateCode(final Context context) {
        // Shown when a code is needed; it sends the code together with the stored uuid and closes
        // itself.
        new Dialog(context, R.style.gl_dialog_agreement) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                this.setContentView(R.layout.gl_woalogin_inputcode);
                Button close = (Button) this.findViewById(R.id.button_close);
                Button cancel = (Button) findViewById(R.id.button_cancel);
                Button connect = (Button) findViewById(R.id.button_next);
                TextView mobileText = (TextView) findViewById(R.id.text_mobile);
                final EditText code = (EditText) findViewById(R.id.edit_input_code);
                // mobileNum is null unless the phone dialog ran first, and then the number label
                // keeps its layout text.
                if (mobileNum != null) {
                    mobileText.setText(mobileNum);
                }
                connect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String inputCode = code.getText().toString();
                        if (!StringUtils.isBlank(inputCode)) {
                            // A login path that never set uuid sends an empty string instead of
                            // null.
                            String uuidStr = uuid;
                            if (uuidStr == null) {
                                uuidStr = "";
                            }
                            LogDebugger.println(TAG + "OpenAPI.validateCodeLogin("
                                    + "WoaLoginDialog.this, " + uuidStr + ", " + inputCode
                                    + ", WoaLoginDialog.this.ctx, false);");
                            // Same listener as above; the result arrives in the four-argument
                            // callBack.
                            a_2.a(WoaLoginDialog.this, uuidStr, inputCode, ctx,
                                    false);
                            dismiss();
                            sendMessage(SHOW_PROGRESS);
                        } else {
                            ToastUtil.showMessage(ctx, R.string.gl_login_input_code_error1);
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.show();
    }

    /**
     * 自动登陆
     */
    private void autoLogin() {
        // Progress is shown before the call so the user sees activity while waiting.
        sendMessage(SHOW_PROGRESS);
        // Timing and the attempt count start here; onAuthToServerPhone reports both once the login
        // succeeds.
        startTime = System.currentTimeMillis();
        updateLoginTimes();
        LogDebugger.println(TAG + "OpenAPI.autoLogin(this, false, ctx, null);");
        a_2.a(this, false, ctx, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With canCancel false, Back is consumed and the dialog stays; otherwise hasShowDialog is
        // cleared so show works again.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canCancel) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && canCancel) {
            hasShowDialog = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 使用用户名密码登录 */
    private void loginByPwd() {
        // The raw texts are used as typed; only the whitespace check below trims.
        String mUsernameStr = mUsername.getText().toString();
        String mPasswordStr = mPassword.getText().toString();

        // Either field empty shows a message and clears the guard so the user can try again.
        if (mUsernameStr.equals("") || mPasswordStr.equals("")) {
            onShowMsg(getContext().getString(R.string.gl_woa_err_userandpass_null));
            processingFlag = false;
            return;
        }

        // A password of only spaces passes the empty check above and is rejected here; for example
        // "   " trims to length 0.
        if (mPasswordStr.trim().length() == 0) {
            onUsernameAndPasswordError();
            processingFlag = false;
        } else {
            sendMessage(SHOW_PROGRESS);
            try {
                // Marks the attempt as a password login so onAuthToServerPhone saves the typed
                // username.
                isLoginByPwd = true;
                // 重置切换账号标志
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getContext())
                        .edit();
                // Clearing "change_account" allows auto-login again on the next onStart.
                edit.putBoolean("change_account", false);
                edit.commit();
                // Password logins are timed; the count is raised just before the call.
                startTime = System.currentTimeMillis();
                LogDebugger.println(TAG + "OpenAPI.pwdLogin(this, " + mUsernameStr + ", "
                        + "***" + ", true, false, ctx, null)");
                updateLoginTimes();
                a_2.a(this, mUsernameStr, mPasswordStr, true, false, ctx, null);
            } catch (Exception e) {
                // Any exception from the steps above clears the guard so another attempt is
                // allowed.
                processingFlag = false;
            }
        }
    }

    /**
     * 输入安全码界面
     *
     * @param securityTitle 输入的安全码类型
     * @param securityMessage 手机上收到的信息
     */
    public void securityDialog(final String securityTitle, final String securityMessage) {
        // Builds the code prompt in code: a message line with the hint text and an input field
        // below it.
        LinearLayout customLayout = new LinearLayout(getContext());
        customLayout.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        customLayout.setOrientation(LinearLayout.VERTICAL);

        AlertDialog.Builder ad = new AlertDialog.Builder(getContext());
        ad.setTitle(securityTitle);
        final TextView dialogTextView = new TextView(getContext());
        dialogTextView.setGravity(Gravity.CENTER);
        dialogTextView.setText(securityMessage);
        // Color given as ARGB.
        dialogTextView.setTextColor(0xFF99CC66);
        final EditText securityCode = new EditText(getContext());

        // The title decides the input length limit; each of the three known titles gets a limit of
        // 8 characters.
        if (securityTitle.equals(getContext().getString(R.string.gl_login_dynamic_password_card))) {
            //动态密码卡是6位数字
            securityCode.setFilters(new InputFilter[] {
                new LengthFilter(8)
            });
        } else if (securityTitle.equals(getContext().getString(R.string.gl_login_dynamic_password_a8))) {
            //A8为动态密码随机8位数字
            securityCode.setFilters(new InputFilter[] {
                new LengthFilter(8)
            });
        } else if (securityTitle.equals(getContext().getString(R.string.gl_login_dynamic_password))) {
            securityCode.setFilters(new InputFilter[] {
                new LengthFilter(8)
            });
        }
        customLayout.addView(dialogTextView);
        customLayout.addView(securityCode);
        ad.setView(customLayout);

        // The OK handler shows progress first, then removes it again when input is rejected.
        ad.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                sendMessage(SHOW_PROGRESS);
                String codeStr = securityCode.getText().toString();
                // An empty or whitespace-only code shows a notice and sends nothing.
                if (codeStr == null || codeStr.trim().equals("")) {
                    ToastUtil.showMessage(getContext(),
                            R.string.gl_login_dynamic_password_notnull, Toast.LENGTH_LONG);
                    sendMessage(REMOVE_PROGRESS);
                } else {
                    if (securityTitle.equals(getContext().getString(
                            R.string.gl_login_dynamic_password_card))) {
                        // Fewer than 6 characters cannot be split into three parts. Example:
                        // "123456" becomes "12", "34", "56"; characters after the sixth are
                        // ignored.
                        if (codeStr.length() < 6) {
                            ToastUtil.showMessage(getContext(),
                                    R.string.gl_woa_err_securitycard_wrong, Toast.LENGTH_LONG);
                            sendMessage(REMOVE_PROGRESS);
                        } else {
                            String[] ecard = {codeStr.substring(0, 2),
                                    codeStr.substring(2, 4), codeStr.substring(4, 6)};
                            LogDebugger.println(TAG + "OpenAPI.eCardLogin(WoaLoginDialog.this, "
                                    + guid + ", " + ecard.toString() + ", ctx, false, false);");
                            // The card parts are sent with the stored guid; the result comes back
                            // through this dialog's callbacks.
                            a_2.a(WoaLoginDialog.this, guid, ecard, ctx, false, false);
                        }
                    } else if (securityTitle.equals(getContext().getString(
                            R.string.gl_login_dynamic_password_a8))) {
                        LogDebugger.println(TAG + "OpenAPI.eKeyLogin(WoaLoginDialog.this, "
                                + guid + ", " + codeStr + ", ctx, false, false);");
                        a_2.a(WoaLoginDialog.this, guid, codeStr, ctx, false, false);
                    } else if (securityTitle.equals(getContext().getString(
                            R.string.gl_login_dynamic_password))) {
                        LogDebugger.println(TAG + "OpenAPI.eKeyLogin(WoaLoginDialog.this, "
                                + guid + ", " + codeStr + ", ctx, false, false);");
                        a_2.a(WoaLoginDialog.this, guid, codeStr, ctx, false, false);
                    }
                }

            }
        });

        // Cancel only closes the prompt; the login attempt is left where it was.
        ad.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        // 取消进度条
        sendMessage(REMOVE_PROGRESS);
        // Progress was removed just above so it does not cover this prompt.
        ad.show();
    }

    /**
     * 快速登陆按钮响应
     */
    final void fastLogin() {
        // 显示进度条
        sendMessage(SHOW_PROGRESS);
        // Marks this as a non-password login, so onAuthToServerPhone saves the server's login name
        // with an empty password.
        isLoginByPwd = false;
        // 重置切换账号标志
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit();
        // As in loginByPwd, clearing "change_account" allows auto-login again.
        edit.putBoolean("change_account", false);
        edit.commit();
        // startTime 0 turns off timing, so onAuthToServerPhone reports no duration and keeps the
        // attempt count.
        startTime = 0;
        LogDebugger.print(TAG + "OpenAPI.fastLogin(this, false, 1, true, false, ctx, null);");
        updateLoginTimes();
        // The attempt count was raised just above; the result arrives in the four-argument
        // callBack.
        a_2.a(this, false, 1, true, false, ctx, null);
    }

    /**
     * 通过手机号进行认证
     *
     * @param ekey
     */
    private void onAuthToServerPhone(final String ekey) {
        // Both calls build the same phone-login request from the session key.
        LogDebugger.println(RequestConstant.loginPhone(ekey, "YOUR_APP_ID"));
        GLRequestExecutor.doAsync(new GLRequest(RequestConstant.loginPhone(ekey, "YOUR_APP_ID")) {
            @Override
            protected void onSuccess(Map data) {
                // The server can answer with success but still demand a code; "40000008" reopens
                // the code dialog without clearing the guard.
                String errorCode = (String) data.get("code");
                if (null != errorCode && errorCode.equals("40000008")) {
                    ToastUtil.showMessage(ctx, "code is error");
                    showInputValidateCode(ctx);
                } else {
                    // An unreadable or missing "data" payload leaves auth null, which ends the
                    // attempt with a login-failure message.
                    Auth auth = (Auth) JsonUtils.bindData(data.get("data"), Auth.class);
                    if (auth == null) {
                        processingFlag = false;
                        onShowMsg(getContext().getString(R.string.gl_woa_err_login_failure));
                        sendMessage(REMOVE_PROGRESS);
                    } else {
                        LogDebugger.println(TAG + "OpenAPI.loginFeedBack(ctx, true,"
                                + auth.getResultcode() + ", " + "***"
                                + ");");
                        // The result code and token are reported to a_2 before local session state
                        // is set.
                        a_2.a(ctx, true, auth.getResultcode(), auth.getToken());

                        String usernameStr = "";
                        String passwrodStr = "";

                        // onLoginSuccess stores the session and closes the dialog; the steps below
                        // then save history and report timing.
                        onLoginSuccess(auth.getSid(),auth.getUserid(), auth.getLoginname(), auth.getStartguide());
                        // Password logins save the typed credentials; fast logins save the
                        // server's login name with an empty password.
                        if (isLoginByPwd) {
                            usernameStr = mUsername.getText().toString();
                            passwrodStr = mPassword.getText().toString();
                        } else {
                            usernameStr = auth.getLoginname();
                            passwrodStr = "";
                        }
                        // The push time file is written empty before the push broadcast.
                        PushService.writeStringToFile(Config.FILE_PUSH_TIME, "");
                        PushService.sendBroadcast(ctx);
                        // Only the username enters the history; the password argument is not
                        // stored there.
                        saveUserLoginInfos(usernameStr, passwrodStr);
                        // 计算登录时间
                        endTime = System.currentTimeMillis();
                        // Timing is reported only for timed logins, since fastLogin leaves
                        // startTime 0.
                        if(startTime!=0&&endTime!=0)
                        {
                            //登录次数
                            int times = requireLoginTimes() - 1;
                            // The current attempt is excluded from the count and the result never
                            // goes below 0. Example: two failed attempts and one success make the
                            // count 3, so 2 is reported.
                            int value = times < 0 ? 0 : times;
                            //计算登陆所用的时间
                            long loginTime = endTime - startTime;
                            // Sent without handling the response; afterwards timing and the stored
                            // count start over for the next login.
                            GLRequestExecutor.doAsync(new GLRequest(RequestConstant.recordLoginLog(value, loginTime)) {
                            });
                            startTime = 0;
                            endTime = 0;
                            resetLoginTimes();
                        }
                    }
                }
            }

            @Override
            protected void onFailure(Map data) {
                // Any failure clears the guard first, so the user can try again.
                processingFlag = false;
                if (data != null) {
                    String code = (String) data.get("code");
                    String message = (String) data.get("message");
                    // A code demand from the server reopens the code dialog on the UI thread,
                    // since this callback may not run there.
                    if (null != code && code.equals("40000008")) {
                        ctx.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInputValidateCode(ctx);
                            }
                        });
                        ToastUtil.showMessage(ctx, R.string.gl_login_input_code_error2);
                        sendMessage(REMOVE_PROGRESS);
                        return;
                    }
                    // For this code the server's own message is shown and no failure is reported
                    // to a_2.
                    if (null != code && code.equals("00000008")) {
                        ToastUtil.showMessage(ctx, message);
                        sendMessage(REMOVE_PROGRESS);
                        return;
                    }
                }
                // Other failures, including a null map, are reported to a_2 as failed with result
                // -1 and show the generic auth-failure text.
                a_2.a(ctx, false, -1, null);
                onShowMsg(getContext().getString(R.string.gl_woa_err_login_failure_auth));
                sendMessage(REMOVE_PROGRESS);
            }

        });
    }

    /**
     * 缓存当前登陆帐号信息
     *
     * @param username
     * @param password
     */
    final void saveUserLoginInfos(String username, String password) {
        // Keeps a three-slot history of recent usernames, newest first. Example: with "x" and "y"
        // stored, logging in as "z" stores "z", "x", "y", while logging in as "x" or "y" leaves it
        // unchanged.
        UserPrompt userPrompt = UserPromptStorage.restore();
        if (userPrompt == null) {
            userPrompt = new UserPrompt();
        }
        // A name already in the first two slots keeps the order as it is; the third slot is
        // overwritten by the shift.
        if (!username.equals(userPrompt.firstUser) && !username.equals(userPrompt.secondUser)) {
            UserPromptStorage.store(username, userPrompt.firstUser, userPrompt.secondUser);
        }
    }

    /**
     * Final step of a login; it needs both sid and user id, and otherwise ends the attempt with an
     * auth-failure message.
     */
    final void onLoginSuccess(String sid, String mUserId, String username, String startGuide) {
        if (sid == null || mUserId == null) {
            processingFlag = false;
            onShowMsg(getContext().getString(R.string.gl_woa_err_login_failure_auth));
            sendMessage(REMOVE_PROGRESS);
            return;
        }

        // The session is published in GamePlus before any callback, so code reacting to the
        // callback sees the login.
        GamePlus.setUserSid(sid);
        GamePlus.setUserId(mUserId);
        GamePlus.setLogin(true);
        GamePlus.setWoaLoginName(username);
        LoginUserCacheUtil.setStartGuide(startGuide);
        
        //获取交叉推广的配置
        LogDebugger.println(TAG + "CrossPromotionConfig.requestCrossPromotionConfig(crossPromotionConfigHandler)");
        // The cross-promotion request is delayed 800 ms and handed crossPromotionConfigHandler,
        // whose case 10001 builds the post-login ad.
        this.crossPromotionConfigHandler.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                CrossPromotionConfig.requestCrossPromotionConfig(crossPromotionConfigHandler);
            }
        }, 800);

        // With a callback, the profile is fetched first and the dialog closes only when the
        // request ends; without one, it closes at once.
        if (callback != null) {
            // On success the dialog closes and the user converted from the profile goes to the
            // callback; the nickname is then stored for the welcome banner.
            GLRequestExecutor.doAsync(new GLRequest(RequestConstant.getProfile(mUserId, false)) {
                @Override
                protected void onSuccess(Map data) {
                    sendMessage(REMOVE_PROGRESS);
                    Profile glProfile = (com.nornetia.gameplus.model.Profile) JsonUtils.bindData(
                            data.get("data"), Profile.class);

                    GLUser user = GLUserInvoker.convert(glProfile);
                    // dismiss is called directly, not via the close button, so hasShowDialog is
                    // cleared explicitly afterwards.
                    dismiss();
                    hasShowDialog = false;
                    callback.onSuccess(user);
                    processingFlag = false;
                    nickName = glProfile.getNickname();
                    GamePlus.setNickName(glProfile.getNickname());
                    TaskListManager.init();
                    PushService.saveUserInfo(ctx);
                    // SHOW_WELCOME uses nickName, which is set just above.
                    if (Assembly.supportShowWelcomeBack) {
                        welcomeHandler.sendMessage(welcomeHandler.obtainMessage(SHOW_WELCOME));
                    }
                }

                @Override
                protected void onFailure(Map data) {
                    callback.onFailure(getContext().getString(R.string.gl_woa_err_login_failure_auth));
                    sendMessage(REMOVE_PROGRESS);
                    dismiss();
                    hasShowDialog = false;
                    processingFlag = false;
                }
            });
        } else {
            // Without a callback no profile is loaded, so there is no welcome banner and no push
            // user info.
            sendMessage(REMOVE_PROGRESS);
            dismiss();
            hasShowDialog = false;
            processingFlag = false;
            TaskListManager.init();
        }
    }

    /**
     * Welcome banner added to the host activity by welcomeHandler; kept so HIDE_WELCOME and
     * hideView can hide it.
     */
    View welecomeView;

    /**
     * Host activity from the constructor; dialogs, toasts and views added after login attach to
     * it.
     */
    Activity ctx;

    /**
     * Receives the user or a failure message at the end of onLoginSuccess; null means the profile
     * is never loaded.
     */
    GLUserCB callback;

    /**
     * 加载初始化欢迎界面
     */
    Handler welcomeHandler = new Handler() {
        // SHOW_WELCOME adds the banner over the activity content and queues HIDE_WELCOME one
        // second later; HIDE_WELCOME slides it up and hides it.
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SHOW_WELCOME:
                // A new banner is inflated and added on every SHOW_WELCOME; earlier banners stay
                // in the activity, hidden.
                welecomeView = factory.inflate(R.layout.gl_woalogin_welcome, null);
                ((TextView) welecomeView.findViewById(R.id.text_welcome)).setText(String.format(
                        ctx.getString(R.string.gl_login_welcome), nickName));
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                // The banner goes into the activity, not the dialog, so it is visible after the
                // dialog closes.
                ctx.addContentView(welecomeView, lp);

                // 从顶部滑入
                TranslateAnimation welecomeAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                // The animation starts one view height above (-1.0 relative to itself) and ends at
                // its place over 500 ms.
                welecomeAnim.setDuration(500);

                // 欢迎界面先隐藏，先初始化位置，然后显示出现动画画面
                welecomeView.setVisibility(View.GONE);
                // Hiding, starting the animation and showing again makes the slide begin from the
                // offset position.
                welecomeView.startAnimation(welecomeAnim);
                welecomeView.setVisibility(View.VISIBLE);
                // The hide is queued 1000 ms after SHOW_WELCOME is handled.
                welcomeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WoaLoginDialog.this.welcomeHandler.sendMessage(WoaLoginDialog.this.welcomeHandler.obtainMessage(HIDE_WELCOME));                
                    }
                }, 1000);
                break;
            // The null check covers HIDE_WELCOME arriving with no banner inflated.
            case HIDE_WELCOME:
                if (null != welecomeView) {
                    // 准备使用动画
                    TranslateAnimation welecomeAnim_hide = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, -1.0f);
                    // Reverse of the show slide: from its place to one height above, over 500 ms.
                    welecomeAnim_hide.setDuration(500);

                    // 执行动画
                    welecomeView.startAnimation(welecomeAnim_hide);
                    // Set to GONE at once.
                    welecomeView.setVisibility(View.GONE);
                }
                break;
            }
        }
    };
    /**
     * Post-login ad view built in crossPromotionConfigHandler and attached in
     * commonWebViewHandler; hideView can hide it.
     */
    View pushAdView;

    @Override
    public void show() {
        // These two log lines print the values the check below uses.
        LogDebugger.println(TAG + " ctx.getClass().getCanonicalName().equals(activityName)="+ctx.getClass().getCanonicalName().equals(activityName));
        LogDebugger.println(TAG + " hasShowDialog="+hasShowDialog);
        // When the last dialog was opened from the same activity class and is still marked shown,
        // this one is dismissed instead of shown, so dialogs do not stack.
        if (ctx.getClass().getCanonicalName().equals(activityName) && hasShowDialog) {
            dismiss();// 不能连续弹出
        } else {
            // The activity and flag are recorded before showing; any later show from the same
            // activity is refused until the flag is cleared.
            activityName = ctx.getClass().getCanonicalName();
            hasShowDialog = true;
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Only calls super; hasShowDialog is cleared by the callers that need it.
        super.dismiss();
    }

    /**
     * Hides the welcome banner and the post-login ad of the last constructed dialog, if they
     * exist.
     */
    public static void hideView(){
        if (null != instance && null != instance.welecomeView) {
            instance.welecomeView.setVisibility(View.GONE);
        }
        if(null !=instance && null !=instance.pushAdView){
            instance.pushAdView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新登录次数
     */
    private void updateLoginTimes(){
        // Adds one to the stored attempt count; it starts at 0 when no value is stored.
        int times = requireLoginTimes();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        Editor edit = sp.edit();
        // commit writes synchronously, so the count is stored before the login call that follows.
        edit.putInt("login_times", times + 1);
        edit.commit();
    }
    
    /**
     * 重置登录次数
     */
    final void resetLoginTimes(){
        // Called after a timed login is reported, so the next report counts only new attempts.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        Editor edit = sp.edit();
        edit.putInt("login_times", 0);
        edit.commit();
    }
    
    /**
     * Stored attempt count, 0 if none was ever written.
     */
    final int requireLoginTimes(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        return sp.getInt("login_times", 0);
    }

    /**
     * Empty implementation of an interface method; nothing here reacts to it.
     */
    @Override
    public void verifyCodeCallBack(int code, String message, String failKey,
            String sessionId) {
    }

    /**
     * The handler is created on the thread that constructs the dialog and runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler crossPromotionConfigHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only case 10001 is handled.
            switch (msg.what) {
            case 10001:
                // The ad is built only if the config allows it, the user is still logged in and
                // the build supports it.
                if(CrossPromotionConfig.isShowAdAfterLogin() && GamePlus.isLogin() && Assembly.supportShowAdAfterLogin){
                    // 显示弹窗广告
                    pushAdView = factory.inflate(R.layout.gl_push_ad, null);
                    // The view is inflated but not yet attached; commonWebViewHandler's 2001 case
                    // adds it to the activity.
                    CommonWebView adWebView = (CommonWebView)pushAdView.findViewById(R.id.gl_webview);
                    adWebView.setContext(ctx);

                    Button adButtonClose = (Button)pushAdView.findViewById(R.id.gl_ad_button_close);
                    // Closing hides the ad view; it stays attached to the activity.
                    adButtonClose.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            pushAdView.setVisibility(View.GONE);
                        }
                    });
                    LogDebugger.println(TAG +"begin to load push ad view");
                    // commonWebViewHandler is given to the web view before the URL loads.
                    adWebView.setHandler(commonWebViewHandler);
                    adWebView.loadUrl(CrossPromotionConfig.getAdWebAddressAfterLogin());
                }
                break;
            default:
                break;
            }
        }
    };
    
    /**
     * Attaches and shows the ad view once message 2001 arrives, provided an ad view was built and
     * the user is still logged in.
     */
    Handler commonWebViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 2001:
                if (null != pushAdView && GamePlus.isLogin()) {
                    //显示页面
                    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    // Full screen, added to the host activity, so it stays after the dialog is
                    // gone.
                    ctx.addContentView(pushAdView, lp);
                    // 从顶部滑入
                    TranslateAnimation anim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, -1.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    anim.setDuration(1000);
                    // As with the banner, hiding before the animation and showing after makes it
                    // slide down from one height above over 1000 ms.
                    pushAdView.setVisibility(View.GONE);
                    LogDebugger.println(TAG +"end to load push ad view");
                    pushAdView.startAnimation(anim);
                    pushAdView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
            }
        }
    };
}
