/*
 * Hosts every SDK screen in a single activity built on the web bridge base. The intent's work type
 * chooses among three paths: a REX update run that closes the activity when done, a web page
 * resolved from an entry key, or a native page shown through LoadingManager. On first launch, a
 * web page is loaded only after the REX package has been checked or waited for. A new intent sent
 * to a running instance loads its page at once. topBar builds a title bar with back,
 * return-to-game and title views, and pages restyle it through setUIStyle. finish reports an exit
 * result to the callback for the current business and resets shared GameContext state.
 */
package cn.uc.gamesdk.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.uc.gamesdk.bridge.WebBridge;
import cn.uc.gamesdk.core.CallbackDispatcher;
import cn.uc.gamesdk.core.DensityUtil2;
import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.core.SdkCallback;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.core.OrderNotifier;
import cn.uc.gamesdk.module.rex.DebugConfigSetter;
import cn.uc.gamesdk.module.rex.RexChecker;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.service.CommonService;

import org.json.JSONObject;

/**
 * SDK所有页面的Activity
 * 
 */
public class SdkWebActivity extends WebBridge {

    private static final String TAG = "SdkWebActivity";

    // Activity工作方式
    public static final String ACTIVITY_WORK_TYPE = "activity_work_type";
    /** 作为REX客户端 */
    public static final int ACTIVITY_WORK_TYPE_REX_UPDATE = 1;
    /** 作为WEB容器 */
    public static final int ACTIVITY_WORK_TYPE_WEBVIEW = 2;
    /**
     * WEB支付类型
     */
    public static final int ACTIVITY_WORK_TYPE_WEBVIEW_WAP_PAY = 3;
    /** 原生UI */
    public static final int ACTIVITY_WORK_TYPE_NATIVE_UI = 4;

    // 更新Rex所接收到的action
    public static final String SDK_REX_ACTION = "rex_action";
    /** rex action: 初始化信息 */
    public static final int SDK_REX_ACTION_INIT = 1;
    /** rex action: 开始更新 */
    public static final int SDK_REX_ACTION_UPDATE = 2;

    public static final String STRING_UPDATING = "正在更新";
    public static final String STRING_LOADING = "正在加载";

    /** 顶部条上的返回游戏按钮 */
    private StyledButton gameBackButton = null;
    /** 顶部条上的后退按钮 */
    StyledButton backButton;
    /** 标题 */
    private TextView titleView = null;
    /** 标题栏 */
    private View topBarView = null;

    /** 后退按钮状态是否由页面样式保持 */
    private boolean backVisiblePersist = false;

    /** UI入口Key */
    private String h5EntryKey;
    /** UI所属业务 */
    private String uiBusiness;
    /** SDK UI工作方式 */
    private int workType;

    // =================下面是Activity生命周期方法===================

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.log(TAG, "onCreate", "soucepageinfo = " + CommonService.currentNativeSourcePageInfo);

        // A recreated activity restores the shared GameContext fields before anything reads them.
        if (savedInstanceState != null) {
            GameContext.restoreState(savedInstanceState);
        }
        GameContext.appContext = getApplicationContext();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // A missing extra reads as 0, which matches no work type. Such an intent still goes to
        // enterSdkUI, which then only logs.
        workType = bundle.getInt(SdkWebActivity.ACTIVITY_WORK_TYPE);

        // 作为REX客户端
        if (workType == ACTIVITY_WORK_TYPE_REX_UPDATE) {
            rexFrontUpdateUI(bundle);
        }
        // 作为web容器
        else {
            // enterSdkUI reads the intent extras again, so the empty Bundle created above is not
            // passed along.
            enterSdkUI(intent, false);
        }
    }

    /**
     * 根据rex action开始更新REX，完成后关闭界面
     * 
     * @param bundle
     */
    public void rexFrontUpdateUI(Bundle bundle) {
        final int rexAction = bundle.getInt(SdkWebActivity.SDK_REX_ACTION);

        // The spinner stays up until the update callback stops it and closes the activity.
        spinnerStart(STRING_UPDATING, 1);

        // The first argument is true only for the init action. Any other action value, including a
        // missing one, counts as an update.
        DebugConfigSetter.startRexUpdate(rexAction == SdkWebActivity.SDK_REX_ACTION_INIT,
                DebugConfigSetter.getRexInfo(), new SdkCallback() {
                    @Override
                    public void onResult(Object result) {
                        onFinished((String) result);
                    }

                    public void onFinished(String url) {
                        spinnerStop();
                        SdkWebActivity.this.finish();
                    }
                });
    }

    /**
     * 根据Intent进入SDK界面，<br>
     * 如果是新Intent则直接加载页面，<br>
     * 否则先检测REX再加载页面
     * 
     * @param newIntent
     */
    private void enterSdkUI(Intent intent, final boolean newIntent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            // With no extras both keys are cleared, and inSdkUi is left unchanged.
            h5EntryKey = null;
            uiBusiness = null;
        } else {
            // The flag stays true until finish resets it.
            GameContext.inSdkUi = true;

            workType = bundle.getInt(ACTIVITY_WORK_TYPE);
            h5EntryKey = bundle.getString("h5EntryKey");
            uiBusiness = bundle.getString("uiBusiness");

            // Any native loading page from an earlier intent is dismissed before the new screen is
            // chosen.
            LoadingManager.dismiss();

            if (workType == ACTIVITY_WORK_TYPE_WEBVIEW) {
                if (newIntent) {
                    // A new intent reaches an activity whose REX check already ran at creation, so
                    // the page loads directly. The null bundle also rules out the WAP pay branch
                    // in loadUrlByH5EntryKey.
                    loadUrlByH5EntryKey(h5EntryKey, null);
                } else {
                    loadUrlByH5EntryKeyAfterCheckRex(bundle);
                }
            } else if (workType == ACTIVITY_WORK_TYPE_NATIVE_UI) {
                // The web content is cleared before a native page is shown through LoadingManager.
                clearWebview(); // 先清除
                LoadingManager.show(bundle.getInt("nativePageId"), this);
            } else {
                Logger.log(TAG, "onCreate", "soucepageinfo = " + CommonService.currentNativeSourcePageInfo);
            }
        }
    }

    /**
     * 如果正在下载，则等待下载完成且解压完成，<br>
     * 否则检测更新且应用，<br>
     * 然后加载页面
     * 
     * @param bundle
     */
    private void loadUrlByH5EntryKeyAfterCheckRex(final Bundle bundle) {
        Logger.log(TAG, "loadUIHtmlByEntryKey", "是否正在下载：" + DebugConfigSetter.isDownloading() + ", 下载使用的更新频率："
                + DebugConfigSetter.updateFrequency);
        // 如果正在下载，则等待下载完成且解压完成
        if (DebugConfigSetter.isDownloading() && DebugConfigSetter.updateFrequency == 0) {
            loadUrlByH5EntryKeyAfterWaitForRexDownUnzip(bundle);
        }
        // 否则检测更新且应用
        else {
            loadUrlByH5EntryKeyAfterCheckRexUpdate(bundle);
        }
    }

    /**
     * 检测Rex更新且应用，然后加载页面
     * 
     * @param bundle
     */
    private void loadUrlByH5EntryKeyAfterCheckRexUpdate(final Bundle bundle) {
        // The key is copied now, so the callback loads the page requested at this moment even if
        // onNewIntent or finish changes h5EntryKey before the check returns.
        final String h5Key = h5EntryKey;

        // The web UI is set up before the check starts so the page has a place to load when the
        // callback fires.
        initWebUI();

        Message.obtain(mHandler, 0, 20).sendToTarget();

        DebugConfigSetter.checkRexUpdate(DebugConfigSetter.getRexInfo(), new SdkCallback() {
            @Override
            public void onResult(Object result) {
                onLoaded((String) result);
            }

            public void onLoaded(String url) {
                loadUrlByH5EntryKey(h5Key, bundle);
            }
        });
    }

    /**
     * 等待Rex下载完毕且解压完毕，然后加载页面
     * 
     * @param bundle
     */
    private void loadUrlByH5EntryKeyAfterWaitForRexDownUnzip(final Bundle bundle) {
        spinnerStart(STRING_UPDATING, 1);

        final String h5Key = h5EntryKey;
        DebugConfigSetter.waitForRexDownload(new SdkCallback() {
            @Override
            public void onResult(Object result) {
                onRexChecked((Boolean) result);
            }

            public void onRexChecked(Boolean success) {
                // 如果Rex下载完成且不可用，应用更新
                if (success && !RexChecker.isValid(DebugConfigSetter.getRexInfo())) {
                    // 应用更新
                    DebugConfigSetter.applyRexUpdate(DebugConfigSetter.getRexInfo());
                    DebugConfigSetter.finishRexUpdate();
                }

                spinnerStop();

                // 加载界面
                loadUrlByH5EntryKey(h5Key, bundle);
            }
        });
    }

    /**
     * 跟据条目key加载URL
     * 
     * @param h5Key
     * @param bundle
     */
    final void loadUrlByH5EntryKey(String h5Key, Bundle bundle) {
        // The entry key is resolved to a URL through DebugConfigSetter's mapping, and isToWapPay
        // then tests that URL.
        String url = DebugConfigSetter.getH5Url(h5Key);
        Logger.log(TAG, "onCreate", "进入界面，界面入口key=" + h5Key + "，界面url=" + url);

        // The WAP pay path needs both a pay URL and the launch bundle. Any other case loads the
        // resolved URL directly.
        if (isToWapPay(url) && bundle != null) {
            toLoadWapPay(bundle);
        } else {
            loadUrl(url);
        }
    }

    /**
     * 开始请求支付，并跳转到支付页面
     * 
     * @param bundle
     */
    @Deprecated
    public void toLoadWapPay(final Bundle bundle) {
        spinnerStart(STRING_LOADING, 1);
        // The pay request runs on its own thread, off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiResponse apiResponse = OrderNotifier.requestWapPay(GameContext.paymentInfo.getAmount());
                if (apiResponse.isSuccess()) {
                    JSONObject data = (JSONObject) apiResponse.getData();
                    // If the response lacks payUrl, this yields null, and the code falls through
                    // to the failure handling below.
                    String url = data.optString("payUrl", null);
                    if (url != null) {
                        loadUrl(url);
                        // On success the spinner is left running and the activity stays open.
                        return;
                    }
                }

                spinnerStop();
                // On failure the activity closes first and then shows the server message. If that
                // message is null, it shows a fixed payment-failed text instead.
                finish();
                String message = apiResponse.getMessage();
                DensityUtil2.showToast(message == null ? "支付失败" : message);
            }
        }).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The instance already exists, so the intent is handled as new, which skips the REX check.
        enterSdkUI(intent, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GameContext.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // The spinner and loading dialog are torn down before the base class destroys the window.
        spinnerStop();
        LoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.logBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After the shared state is restored, the recreated activity closes itself instead of
        // redisplaying its screen.
        GameContext.restoreState(savedInstanceState);
        GameContext.appContext = getApplicationContext();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /** 退出时通知当前业务已退出 */
    @Override
    public void finish() {
        // The activity is closed first. The business callback and cleanup below then run.
        super.finish();

        LoadingManager.dismiss();

        // Only one business value matches, so the caller of that business gets a single exit
        // result. Login reports -600, pay reports -500 with no order, and the user center reports
        // 0. When the business is null, as in a REX update run, no result is sent.
        if ("login".equals(uiBusiness)) {
            CallbackDispatcher.onLoginResult(-600, "登录退出");
        }
        if ("pay".equals(uiBusiness)) {
            CallbackDispatcher.onPayResult(-500, (OrderInfo) null);
        }
        if ("userCenter".equals(uiBusiness)) {
            CallbackDispatcher.onUserCenterResult(0, "");
        }

        // The callbacks are cleared only after the exit result has been sent, so that result still
        // reaches them.
        CallbackDispatcher.clearCallbacks();

        Logger.logBack();
        Logger.logEnd();

        CommonService.currentNativeSourcePageInfo = null;

        GameContext.inSdkUi = false;
        // h5EntryKey is cleared, but uiBusiness is kept.
        h5EntryKey = null;
    }

    /**
     * 设置界面样式，包括标题栏、后退按钮和返回游戏按钮
     */
    public void setUIStyle(JSONObject json) {
        // 标题
        if (json.has("topBar")) {
            JSONObject topBar = json.optJSONObject("topBar");
            // Visibility changes only when the key is present. Absent keys leave the current value
            // unchanged.
            if (topBar.has("visible")) {
                // 是否可见
                if (topBar.optBoolean("visible")) {
                    topBarView.setVisibility(View.VISIBLE);
                } else {
                    topBarView.setVisibility(View.GONE);
                }
            }
            // 文本
            if (topBar.has("text")) {
                String string = topBar.optString("text", "");
                titleView.setText(string);
            }
            // 背景颜色
            if (topBar.has("backgroundColor")) {
                String colorStr = topBar.optString("backgroundColor", "");
                // Color.parseColor throws IllegalArgumentException for text it cannot parse,
                // including the empty default.
                topBarView.setBackgroundColor(Color.parseColor(colorStr));
            }
        }
        // 后退按钮
        if (json.has("topBarBtnBackPage")) {
            JSONObject back = json.optJSONObject("topBarBtnBackPage");
            backButton.applyJson(back);
            if (back.has("visible")) {
                // The JSON is applied to the button first, and its resulting enabled state then
                // sets whether back navigation is allowed.
                boolean enable = backButton.isEnabled();
                super.setBackHistroyEnable(enable);
                if (back.has("visiblePersist")) {
                    super.setKeyboardBackExitEnable(enable);
                    // When visiblePersist is true, onUpdateWebviewHistory stops overriding the
                    // back button. The page's setting then holds until another style call changes
                    // it.
                    backVisiblePersist = back.optBoolean("visiblePersist");
                }
            }
        }
        // 游戏按钮
        if (json.has("topBarBtnBackGame")) {
            JSONObject obj = json.optJSONObject("topBarBtnBackGame");
            gameBackButton.applyJson(obj);
        }
    }

    /**
     * 忘记密码页面加载完成时清除历史
     * 
     * @param url
     */
    @Override
    public void onPageFinished(String url) {
        if (url == null) return;
        // Only the forgot-password entry does any work here, and the base class is notified only
        // for that entry.
        if ("forget_pwd".equals(h5EntryKey)) {
            if (url.startsWith("http:") && url.indexOf("findPasswd.html") >= 0) {
                // The history is cleared only on the plain findPasswd.html page, not on its
                // fragment URLs.
                if (url.indexOf("#") < 0) {
                    clearBridgeHistory();
                }
            }
            super.onPageFinished(url);
        }
    }

    // =================下面是标题栏方法===================

    @Override
    protected View topBar() {
        // 背景颜色
        int color = Color.parseColor("#2C2C2C");

        int height = DensityUtil2.dpToPx(28);

        final RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(color);

        // 后退按钮
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // RelativeLayout.TRUE is -1, so passing -1 switches the rule on.
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        // On API levels above 3 the button is centered vertically. On older ones a fixed top
        // margin of 9 px positions it instead.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) > 3) {
            params1.setMargins(13, 0, 0, 0);
            params1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        } else {
            params1.setMargins(13, 9, 0, 0);
        }

        backButton = new StyledButton(this);
        backButton.setText("后退");
        backButton.setHeight(height);
        // The back button starts disabled until the web history or a page style enables it.
        backButton.setEnabled(false);
        backButton.applyGradient(height - 10);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logBack();
                backHistory();
            }
        });
        // 后退按钮触发区域
        layout.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect(0, 0, DensityUtil2.dpToPx(100), DensityUtil2.dpToPx(35));
                layout.setTouchDelegate(new TouchDelegate(bounds, backButton));
            }
        });

        layout.addView(backButton, params1);

        // 游戏后退按钮
        RelativeLayout.LayoutParams gameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        // 4以前的Android系统需要另外单独布局
        if (Integer.parseInt(android.os.Build.VERSION.SDK) > 3) {
            gameParams.setMargins(0, 0, 13, 0);
            gameParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        } else {
            gameParams.setMargins(0, 5, 13, 0);
        }

        gameBackButton = new StyledButton(this);
        gameBackButton.setText("返回游戏");

        JSONObject pageInfo = CommonService.currentNativeSourcePageInfo;
        // When a native source page exists, the label uses its title. optString returns an empty
        // string if the title is missing.
        if (pageInfo != null) gameBackButton.setText("返回" + pageInfo.optString("pageTitle"));

        gameBackButton.setHeight(height);
        layout.addView(gameBackButton, gameParams);
        gameBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logBack();
                // 如果屏蔽了返回
                if (BackInterceptor.intercept()) return;

                finish();
            }
        });

        // The 3 dp padding goes above and below the title text.
        int padding = DensityUtil2.dpToPx(3);

        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setText("UC游戏");
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0f);
        titleView.setPadding(0, padding, 0, padding);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Integer.parseInt(android.os.Build.VERSION.SDK) > 3) {
            params2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        } else {
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            params2.setMargins(0, 5, 0, 0);
        }
        params2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        layout.addView(titleView, params2);

        // The bar is kept so setUIStyle can change its visibility and color later.
        topBarView = layout;
        return topBarView;
    }

    @Override
    public synchronized void onUpdateWebviewHistory() {
        // Nothing happens when no bar exists yet or a page has pinned the back button's state.
        // View changes are posted to the UI thread because this method may be called from another
        // thread.
        if (backButton != null && !backVisiblePersist) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean hasHistroy = SdkWebActivity.this.hasBackHistory();
                    setBackHistroyEnable(hasHistroy);

                    // 更新后退按钮状态
                    if (hasHistroy) {
                        backButton.setEnabled(true);
                    } else {
                        backButton.setEnabled(false);
                    }
                }
            });
        }
    }

    // =================下面的支付判断方法===================

    /**
     * 判断是否为WAP支付
     * 
     * @param url
     * @return
     */
    @Deprecated
    public boolean isToWapPay(String url) {
        // All checks must pass for a WAP pay: a non-null http or https URL, the pay business, a
        // payment amount above 0, and the WAP pay work type. For example, the same pay URL under
        // the plain web-view work type returns false.
        if (url != null && "pay".equals(uiBusiness) && (url.startsWith("http:") || url.startsWith("https:"))) {
            PaymentInfo paymentInfo = GameContext.paymentInfo;
            if (paymentInfo != null && paymentInfo.getAmount() > 0) {
                if (workType == ACTIVITY_WORK_TYPE_WEBVIEW_WAP_PAY) return true;
            }
        }
        return false;
    }
}
