/*
 * Shows a non-cancelable dialog with a WebView that loads the payment page, plus a close button
 * beneath it. showPaymentPage builds the layout, registers a JsBridge as the AndroidFunction
 * JavaScript object, and loads a URL built from Config2 values and the given payway id. Pressing
 * the button dismisses the dialog. When resultCode is non-empty, it also sends message 110 for
 * code 000, or 111 for any other code, to the handler given through setCallbackHandler.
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
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class PaymentDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * An empty value means there is no result, so closing the dialog sends no message.
	 */
	private String resultCode = "";
	private Context context;
	private Activity activity;
	/**
	 * Null until setCallbackHandler is called. It must be set before the dialog closes with a
	 * non-empty resultCode, or sendMessage is called on null.
	 */
	private Handler callbackHandler;
    private final Handler uiHandler = new Handler();
	
	public PaymentDialog(Activity activity, Context context) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.callbackHandler = null;
	}
	
	public void setCallbackHandler(Handler handler) {
		this.callbackHandler = handler;
	}

	public void showPaymentPage(final String title, final String paywayId) {
		// Create Layout
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        
        // Convert to pixels
        float factor = context.getResources().getDisplayMetrics().density;
        
        // Sizes come from the activity's default display in pixels, and the content view is 50
        // pixels smaller in each dimension.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        
        // Add to dialog
        this.addContentView(linearLayout,
        					new FrameLayout.LayoutParams(
        							width - 50,
        							height - 50
        							));
        
        // Config Layout Parameters
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
												        		LayoutParams.FILL_PARENT,
												        		LayoutParams.FILL_PARENT
												        		);
        
        // Create webview
        WebView webView = new WebView(context);
        // A WebView holds only one client, so the PaymentWebViewClient set further down replaces
        // this one and handles navigation.
        webView.setWebViewClient(new DialogWebViewClient(this));
        final JsBridge jsBridge = new JsBridge(this, context);
        
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(jsBridge, "AndroidFunction");
        
        // These policies apply to the whole thread and process, not just this dialog, and they
        // only log violations.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().build());
       
        
       // The URL takes the form platform address, then stored-card path, then
       // ?gid=…&gameId=…&serverId=…&gameRoleId=…&paywayId=…, with each value appended as given.
       webView.loadUrl(new StringBuilder(String.valueOf(Config2.getPlatformIp()))
				.append(Config2.getPathStoredCard()).append("?")
				.append("gid=").append(Config2.getGid())
				.append("&").append("gameId=").append(Config2.getGameId())
				.append("&").append("serverId=").append(Config2.getServerId())
				.append("&").append("gameRoleId=")
				.append(Config2.getGameRoleId()).append("&").append("paywayId=")
				.append(paywayId).toString());
        
        webView.setLayoutParams(params);
        // The WebView height leaves 125 dp for the title and button. At density 2.0 on a
        // 1920-pixel-high screen, that is 1920 - 250 = 1670 pixels.
        linearLayout.addView(webView, LayoutParams.FILL_PARENT, height - (int) (125 * factor));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PaymentWebViewClient(this));
        
       
        // Setup Button
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        Button button = new Button(context);
        button.setText("關閉");
        
        button.setLayoutParams(params);
        // The button is 200 by 50 dp, converted with the density factor, so at density 2.0 it is
        // 400 by 100 pixels.
        linearLayout.addView(button, (int) (200 * factor), (int) (50 * factor));
        button.setOnClickListener(this);

        // Set Title
        this.setTitle(title);

        // Back Button will not effect dialog
        this.setCancelable(false);
        
        this.show();
	}
	
	@Override
	public void onClick(View v) {
		this.dismiss();
		if (!TextUtils.isEmpty(resultCode)) {
			// Code 000 maps to message 110, and any other non-empty code maps to 111.
			if ("000".equals(resultCode)) {
				Message msg = new Message();
				msg.what = 110;
				callbackHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 111;
				callbackHandler.sendMessage(msg);
			}
		}
	}
}
