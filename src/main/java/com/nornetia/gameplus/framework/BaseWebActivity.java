/*
 * Base for the web-based screens: a WebView fills the gl_main layout under a header of back,
 * return-to-game, function, logo, title and message views, with a progress spinner laid over it.
 * onCreate wires the header clicks and configures the WebView with JavaScript on and the activity
 * exposed to page scripts as gameplus. It then loads initUri() or, if that is null, the main page.
 * MyWebViewClient drives the per-page state: each page start hides the header, clears backUri,
 * funcId and the function flag and shows the spinner, and each page finish hides it again. A load
 * error swaps in a bundled error page and sets errorHappen, which changes what back and refresh
 * do; progress changes go through mHandler so they run on the main thread.
 */
package com.nornetia.gameplus.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.ui.GLChargeUI;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.exception.GamePlusExceptionHandler;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.operation.CommonOperation;

import java.util.Date;

/**
 * HTML版本内容显示框架
 */
public abstract class BaseWebActivity extends Activity
{
    /** with the value 2 */
    public static final int FUNC_MESSAGE = 2;

    /** with the value 1 */
    public static final int REMOVE_PROGRESS = 1;

    /** with the value 0 */
    public static final int SHOW_PROGRESS = 0;
    /**
     * Static, so the default uncaught-exception handler is installed once per process, by
     * whichever instance is created first.
     */
    private static boolean hasExceptionHandler = false;

    /** the web view */
    public WebView mWebView;
    /** the progress bar */
    ProgressBar mProgressBar;

    /** the back btn */
    protected ImageView mBack;
    /** 主界面的按钮 */
    protected ImageView mReturngame;
    /** 右侧功能按钮 */
    protected ImageView mFunc;
    /** logo */
    protected ImageView mLogo;
    /** 标题 */
    protected TextView mTitle;
    /** message watch */
    protected View mMessageView;
    /** 新消息数量 */
    protected TextView mNewMessageNumber;

    /**
     * Static and shared by all instances: onSaveInstanceState stores the WebView's current URL
     * here, and onCreate sets saveState to whether it was given saved state.
     */
    public static String saveUrl = null;
    public static boolean saveState = false;

    /** time */
    long time = 0;

    /** 输入参数uri */
    private String uri = null;
    /**
     * Reset to empty at every page start, along with backUri and functionIconShow.
     */
    protected String funcId = "";
    /** 返回功能的uri */
    protected String backUri = null;

    /** 当前加载的uri */
    protected String currentUri = null;
    /** 功能是否显示 */
    protected boolean functionIconShow = false;

    /** 是否当前界面下加载错误 */
    boolean errorHappen = false;

    /**
     * handles the progress bar and function messages
     */
    public Handler mHandler = new Handler()
    {
        // Runs on the thread whose looper the Handler was built on; it is created together with
        // the activity, so this is the main thread and views may be touched here.
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SHOW_PROGRESS:
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                case REMOVE_PROGRESS:
                    // Dropping any still-queued SHOW_PROGRESS keeps a late show message from
                    // bringing the spinner back after the page finished.
                    mHandler.removeMessages(SHOW_PROGRESS);
                    mProgressBar.setVisibility(View.INVISIBLE);
                    break;
                case FUNC_MESSAGE:
                    handleFuncMessage();
                    break;
                default:
                    // Ids other than 0, 1 and 2 go to handleOtherMessages, which subclasses may
                    // override.
                    handleOtherMessages(msg);
                    break;
            }
        }
    };

    /**
     * 处理其他消息
     * @param msg
     */
    protected void handleOtherMessages(Message msg) {
        // 空实现
    }

    /**
     * 处理功能键消息
     */
    protected void handleFuncMessage() {
        // 空实现
    }

    /** click listener */
    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.back:
                    // The header back button is tried in order: leave the screen after an error,
                    // else load the page-supplied backUri, else step back in WebView history, else
                    // finish.
                    if (errorHappen)
                    {
                        errorHappen = false;
                        finish();
                    }
                    else if (backUri != null)
                    {
                        mWebView.loadUrl(backUri);
                    }
                    else if (mWebView.canGoBack())
                    {
                        mWebView.goBack();
                    }
                    else
                    {
                        finish();
                    }
                    break;
                case R.id.returngame:
                    CommonOperation.exitGamePlus(BaseWebActivity.this);
                    break;
                case R.id.func:
                    handleFuncClick();
                    break;
                case R.id.gl_message_view:
                    // The message view opens the main page's mymsg section in the same WebView.
                    mWebView.loadUrl(CommonOperation.getMainUri(BaseWebActivity.this, "mymsg"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 处理功能键点击(右侧)
     */
    protected void handleFuncClick() {
        // 空实现
    }

    /** actions while this activity created */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (!hasExceptionHandler)
        {
            hasExceptionHandler = true;
            Thread.setDefaultUncaughtExceptionHandler(new GamePlusExceptionHandler(getApplicationContext()));
        }
        // set layout
        setContentView(R.layout.gl_main);
        mBack = (ImageView) findViewById(R.id.back);
        mReturngame = (ImageView) findViewById(R.id.returngame);
        mFunc = (ImageView) findViewById(R.id.func);
        mBack.setOnClickListener(mOnClickListener);
        mReturngame.setOnClickListener(mOnClickListener);
        mFunc.setOnClickListener(mOnClickListener);
        mLogo = (ImageView) findViewById(R.id.logo);
        mTitle = (TextView) findViewById(R.id.title);
        mMessageView = findViewById(R.id.gl_message_view);
        mNewMessageNumber = (TextView) findViewById(R.id.gl_tx_mes_number);
        mMessageView.setOnClickListener(mOnClickListener);

        // addProgressbar uses addContentView, so it must run after setContentView to lay the
        // spinner over the loaded layout.
        addProgressbar();

        mWebView = (WebView) findViewById(R.id.gl_webview);
        WebSettings webSettings = mWebView.getSettings();
        // Passwords and form data are not stored by the WebView; zoom is allowed.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);
        // enable the javascript
        webSettings.setJavaScriptEnabled(true);

        // Registers this activity under the name gameplus for page scripts; canInvokeByJS reports
        // whether currentUri lies under Config.WEB_DOMAIN.
        mWebView.addJavascriptInterface(this, "gameplus");
        // handle the url
        mWebView.setWebViewClient(new MyWebViewClient(this));
        mWebView.setWebChromeClient(new MyWebChromeClient(this));

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // add the downloadListener
        mWebView.setDownloadListener(new MyWebViewDownLoadListener(this));

        // saveState records whether this creation restores earlier state; the page loaded below
        // comes from initUri either way.
        if (savedInstanceState != null)
        {
            saveState = true;
        }
        else
        {
            saveState = false;
        }

        // get the uri
        uri = initUri();
        // A null initUri falls back to the main page with no section.
        if (uri != null)
        {
            mWebView.loadUrl(uri);
        }
        else
        {
            mWebView.loadUrl(CommonOperation.getMainUri(this, null));
        }
        mWebView.setVisibility(View.VISIBLE);
        mWebView.requestFocus();
    }

    /**
     * 返回默认的URI
     *
     * @return 默认URI
     */
    public abstract String initUri();

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Set on every save; when the WebView has no URL yet, saveUrl keeps whatever value it had
        // before.
        saveState = true;
        if (mWebView != null && mWebView.getUrl() != null)
        {
            saveUrl = mWebView.getUrl();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.gl_main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        operate(item.getItemId());
        // operate does the work; returning false lets normal menu processing continue.
        return false;
    }

    /**
     * 直接触发的一项操作，可能在子类中覆盖实现
     */
    protected void operate(int itemId)
    {
        switch (itemId)
        {
            case R.id.menu_exit:
                CommonOperation.exitGamePlus(this);
                break;
            case R.id.menu_refresh:
                // Refresh reloads the page normally; after an error it instead steps back in
                // history when it can, and in either case errorHappen is cleared.
                if (!errorHappen)
                {
                    mWebView.reload();
                }
                else
                {
                    if (mWebView.canGoBack())
                    {
                        mWebView.goBack();
                    }
                }
                errorHappen = false;
                break;
            case R.id.menu_setting:
                mWebView.loadUrl(CommonOperation.getMainUri(this, "setting"));
                break;
            case R.id.menu_charge:
                GLChargeUI.rechargeInCommunity(this);
                break;
            case R.id.menu_about:
                mWebView.loadUrl(CommonOperation.getMainUri(this, "about"));
                break;
            default:
                // Unknown item ids are passed to onMenuOperate for subclasses.
                onMenuOperate(itemId);
        }
    }

    protected void onMenuOperate(int itemId)
    {
        // 空实现
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The hardware back key differs from the header button: after an error it finishes, and on
        // the main screen (detected by the return-to-game button being visible) it also finishes;
        // otherwise it uses backUri, then history.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (errorHappen)
            {
                errorHappen = false;
                finish();
                return true;
            }
            else if (mReturngame.getVisibility() == View.VISIBLE)//在主界面
            {
                finish();
                return true;
            }

            if (backUri != null)
            {
                mWebView.loadUrl(backUri);
                return true;
            }
            else if (mWebView.canGoBack())
            {
                mWebView.goBack();
                return true;
            }
        }
        // With no backUri and no history, or for any other key, the default Activity handling
        // applies.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 实现按返回键需要实现的操作
     */
    protected boolean onBackOperation()
    {
        return false;
    }

    /**
     * 添加进度条
     */
    protected void addProgressbar()
    {
        mProgressBar = new ProgressBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Centered in both directions and hidden until a SHOW_PROGRESS message arrives.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        addContentView(mProgressBar, params);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * send handler message
     * 
     * @param msgId
     */
    public final void sendMessage(int msgId)
    {
        // Messages are queued on mHandler and handled on its thread, so this can be called from
        // any thread.
        mHandler.sendMessage(mHandler.obtainMessage(msgId));
    }

    /**
     * send message
     * 
     * @param msgId
     * @param objParam
     *            the param to send
     */
    protected final void sendMessage(int msgId, Object objParam)
    {
        mHandler.sendMessage(mHandler.obtainMessage(msgId, objParam));
    }

    /**
     * 判断当前页面是否可以被JS调用，Config.WEB_DOMAIN下的页面可调用
     *
     * @return 当前页面是否可被JS调用
     */
    protected boolean canInvokeByJS()
    {
        // A plain string-prefix check, not a host comparison: a currentUri starting with
        // Config.WEB_DOMAIN gives true, while null or any other prefix gives false.
        return currentUri != null && currentUri.startsWith(Config.WEB_DOMAIN);
    }

    /**
     * 使用Dialog提示用户进行选择
     *
     * @param title
     *            标题
     * @param message
     *            消息内容
     * @param listener
     *            选择点击的操作，当选择确定时触发
     */
    protected void openDialog(String title, String message, DialogInterface.OnClickListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Only the positive button runs listener; the neutral button and a cancel both just
        // dismiss.
        builder.setTitle(title).setMessage(message).setPositiveButton("确定", listener)
                .setNeutralButton("取消", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                dialog.dismiss();
            }

        });
        builder.show();
    }

    /**
     * 显示默认消息状态（无新消息）
     */
    protected void showMessageDefault()
    {
        // Main-screen header: logo, empty badge and return-to-game button shown, back and title
        // hidden; onKeyDown treats a visible return-to-game button as being on the main screen.
        mLogo.setVisibility(View.VISIBLE);
        mNewMessageNumber.setText("");
        mNewMessageNumber.setBackgroundResource(R.drawable.gl_new_message_number_none);
        mMessageView.setVisibility(View.VISIBLE);
        mBack.setVisibility(View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        mReturngame.setVisibility(View.VISIBLE);
    }

    /**
     * 显示新消息数量
     *
     * @param number
     *            新消息数量
     */
    protected void showMessageNumber(int number)
    {
        // Same main-screen header as showMessageDefault, but the badge shows number as text on the
        // highlighted background, so 3 is shown as "3".
        mLogo.setVisibility(View.VISIBLE);
        mNewMessageNumber.setText(String.valueOf(number));
        mNewMessageNumber.setBackgroundResource(R.drawable.gl_new_message_number_bg);
        mMessageView.setVisibility(View.VISIBLE);
        mBack.setVisibility(View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        mReturngame.setVisibility(View.VISIBLE);
    }

    /**
     * 显示标题和返回按钮
     */
    protected void showTitleText()
    {
        // Inverse of the main-screen header: only title and back stay visible, so back-key
        // handling falls through to backUri and history.
        mTitle.setVisibility(View.VISIBLE);
        mLogo.setVisibility(View.INVISIBLE);
        mMessageView.setVisibility(View.INVISIBLE);
        mBack.setVisibility(View.VISIBLE);
        mReturngame.setVisibility(View.INVISIBLE);
    }

    /**
     * show the common web client,out side of the browser and invoke via android
     */
    final class MyWebChromeClient extends WebChromeClient
    {
        final BaseWebActivity activity;

        MyWebChromeClient(BaseWebActivity activity)
        {
            this.activity = activity;
        }

        /**
         * close the activity
         */
        @Override
        public void onCloseWindow(WebView window)
        {
            // A page closing its window through script finishes the whole activity.
            activity.finish();
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
        {
            // Shows the page's confirm() text in a native dialog; returning true tells the WebView
            // that the dialog is handled here.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("请确认").setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            result.confirm();
                        }
                    })
                    .setNeutralButton("取消", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            result.cancel();
                        }
                    });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    // Each of the three ways out of the dialog settles result (confirm button,
                    // cancel button or a cancel), so the script waiting on confirm() gets an
                    // answer.
                    result.cancel();
                }
            });
            builder.show();
            return true;
        }
    }

    /**
     * it will listen to the download listener
     */
    class MyWebViewDownLoadListener implements DownloadListener
    {
        final BaseWebActivity activity;

        MyWebViewDownLoadListener(BaseWebActivity activity)
        {
            this.activity = activity;
        }


        /**
         * Only url is used; user agent, content disposition, MIME type and length are ignored.
         */
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength)
        {
            // hand the download url over to the game download page
            CommonOperation.gotoGameDownload(activity, url);
        }
    }

    /**
     * handle the url
     */
    public class MyWebViewClient extends WebViewClient
    {
        final BaseWebActivity activity;

        protected MyWebViewClient(BaseWebActivity activity)
        {
            this.activity = activity;
        }

        /**
         * pages outside Config.WEB_DOMAIN and the local assets are opened in the system browser
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Links outside Config.WEB_DOMAIN and the bundled assets go to another app through
            // ACTION_VIEW, and true is returned so this WebView does not load them, even when no
            // app can open the link; a null url is left to the WebView.
            if (url != null && !url.startsWith(Config.WEB_DOMAIN) && !url.startsWith("file:///android_asset/"))
            {
                try
                {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                catch (ActivityNotFoundException e)
                {
                    LogDebugger.println("no activity for url: " + url);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Per-page state is reset here so the backUri, funcId and function icon of the
            // previous page do not carry over to the new one.
            activity.currentUri = url;
            activity.mFunc.setVisibility(View.INVISIBLE);
            activity.functionIconShow = false;
            activity.backUri = null;
            activity.funcId = "";
            
            // Start time in milliseconds, read back in onPageFinished to log the load duration.
            activity.time = new Date().getTime();
            super.onPageStarted(view, url, favicon);
            // hide the views
            activity.mTitle.setVisibility(View.INVISIBLE);
            activity.mReturngame.setVisibility(View.INVISIBLE);
            activity.mBack.setVisibility(View.INVISIBLE);
            activity.mLogo.setVisibility(View.INVISIBLE);
            activity.mMessageView.setVisibility(View.INVISIBLE);
            // send message to show the progress bar
            activity.sendMessage(BaseWebActivity.SHOW_PROGRESS);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // The function icon appears only if functionIconShow was set to true while this page
            // was loading.
            if(activity.functionIconShow){
                activity.mFunc.setVisibility(View.VISIBLE);
            }

            activity.sendMessage(BaseWebActivity.REMOVE_PROGRESS);
            long time = new Date().getTime();
            LogDebugger.println("load url: "+url);
            // For a page started at 1000 and finished at 1850, this logs a load time of 850 ms.
            LogDebugger.println("load time: "+ (time - activity.time));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // The failing page is replaced by the bundled error page; onPageStarted does not clear
            // errorHappen, so the flag stays set while that page shows, until back or refresh
            // clears it.
            String errorUrl = "file:///android_asset/gl_www/error.html";
            activity.mWebView.loadUrl(errorUrl);
            activity.mTitle.setVisibility(View.INVISIBLE);
            activity.mReturngame.setVisibility(View.INVISIBLE);
            activity.mBack.setVisibility(View.VISIBLE);
            activity.mLogo.setVisibility(View.INVISIBLE);
            activity.mMessageView.setVisibility(View.INVISIBLE);
            activity.errorHappen = true;
        }
    }
}
