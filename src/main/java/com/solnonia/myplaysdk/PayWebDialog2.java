/*
 * Builds a payment dialog in code: a WebView showing the pay page for one product and pay method,
 * with a close button beneath it. The page reports its outcome through the "AndroidFunction"
 * bridge, where DialogJsInterface stores it in resultCode. When the button is pressed, the dialog
 * closes and turns that code into a message on the callback handler. It sends what 100 for "000",
 * what 101 for any other non-empty code, and nothing if the page never reported. setCallback must
 * be called before showPayPage, as SdkFacade does.
 */
package com.solnonia.myplaysdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

@SuppressLint({"NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi"})
public class PayWebDialog2 extends Dialog implements View.OnClickListener {

    private Context context;
    private Activity activity;
    final private Handler uiHandler = new Handler();
    private Handler callback;
    // DialogJsInterface writes this from the bridge thread and onClick reads it; empty means no
    // result was reported.
    String resultCode = "";

    public PayWebDialog2(Activity activity, Context context) {
        super(context);
        this.context = context;
        this.activity = activity;
        callback = null;
    }

    public void setCallback(Handler callback){
        this.callback = callback;
    }

    // Call this once per dialog instance, because each call adds another content view.
    public void showPayPage(final String title, final String paywayId, final String productNo) {

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;

        // Sizes come from the activity's display in pixels, and the content box is 50 px smaller
        // each way, for example 1030 by 1870 on a 1080 by 1920 display.
        DisplayMetrics metrics2 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics2);
        int width = metrics2.widthPixels;
        int height = metrics2.heightPixels;

        this.addContentView(content, new FrameLayout.LayoutParams((width - 50), (height - 50)));

        FrameLayout.LayoutParams paramsWebView = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

        WebView payWebView = new WebView(context);
        PayWebViewClient payWebViewClient = new PayWebViewClient(this);
        payWebView.setWebViewClient(payWebViewClient);

        DialogJsInterface jsInterface = new DialogJsInterface(this, context);

        payWebView.getSettings().setBuiltInZoomControls(true);
        payWebView.getSettings().setJavaScriptEnabled(true);
        payWebView.addJavascriptInterface(jsInterface, "AndroidFunction");

        // The thread policy applies to the calling thread and the VM policy to the whole process;
        // both only log violations.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects().penaltyLog()
                .build());

        StringBuilder strBuilder = new StringBuilder();
        // The query carries ids from Config2 plus the two arguments, for example platformIp +
        // pathIps + "?gid=g1&gameId=7&serverId=s1&gameRoleId=r1&productNo=p1&paywayId=w1".
        strBuilder.append(Config2.getPlatformIp()).append(Config2.getPathIps()).append("?");
        strBuilder.append("gid=").append(Config2.getGid()).append("&");
        strBuilder.append("gameId=").append(Config2.getGameId()).append("&");
        strBuilder.append("serverId=").append(Config2.getServerId()).append("&");
        strBuilder.append("gameRoleId=").append(Config2.getGameRoleId()).append("&");
        strBuilder.append("productNo=").append(productNo).append("&");
        strBuilder.append("paywayId=").append(paywayId);

        payWebView.loadUrl(strBuilder.toString());

        payWebView.setLayoutParams(paramsWebView);

        int dialogWidth = LinearLayout.LayoutParams.FILL_PARENT;
        // Leaves 125 dp below the WebView for the title and button; at density 3 on a 1920 px
        // display, the WebView is 1920 - 375 = 1545 px tall.
        int dialogHeight = height - (int)(density * 125);

        content.addView(payWebView, dialogWidth, dialogHeight);

        payWebView.setWebChromeClient(new WebChromeClient());

        PayPageClient payPageClient = new PayPageClient(this);
        payWebView.setWebViewClient(payPageClient);

        content.setGravity(Gravity.CENTER_HORIZONTAL);
        Button cancelButton = new Button(context);
        cancelButton.setText("關閉");
        cancelButton.setLayoutParams(paramsWebView);
        // The button is 200 by 50 dp, for example 600 by 150 px at density 3.
        content.addView(cancelButton, (int)(density*200), (int)(density*50));
        cancelButton.setOnClickListener(this);

        setTitle(title);
        // The back key and outside touches cannot close the dialog, so closing goes through
        // onClick and its result message.
        setCancelable(false);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // A non-empty code requires callback to be set, since it is used without a null check.
        if (!TextUtils.isEmpty(resultCode)) {
            if("000".equals(resultCode)){
                Message msg = new Message();
                msg.what = 100;
                callback.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 101;
                callback.sendMessage(msg);
            }
        }
    }
}
