/*
 * Sets up in-app billing for an activity and starts purchases. The constructor creates an
 * OrderManager, an ActivityPurchaseObserver bound to a new Handler, and a BillingService, then
 * registers the observer with PurchaseDispatcher and shows dialog 1 or 3 when billing or
 * subscriptions are reported unsupported. purchaseInApp marks Config2 as logged in and requests an
 * "inapp" purchase, showing dialog 2 when the request is refused.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;

import com.solnonia.myplaysdk.Config2;
import com.solnonia.myplaysdk.OrderManager;

public class PaymentManager {

	Activity activity;
	
	Context context;
	
	// 開發人員自定義的的交易識別碼
	private String developerPayload = null;

	private Handler uiHandler;

	public OrderManager sdkHelper;

	private BillingService billingService;

	private ActivityPurchaseObserver billingListener;

	Handler handler;
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	
	public PaymentManager(Activity activity, Context context) {
	
		this.activity = activity;
		this.context = context;
		
		// handler starts as null and is set through setHandler.
		handler = null;
		
		sdkHelper = new OrderManager(this.context);
		
		// new Handler() binds to the constructing thread's Looper, so the constructor must run on
		// a thread that has one, such as the UI thread.
		uiHandler = new Handler();
		
        billingListener = new ActivityPurchaseObserver(this, uiHandler);
        
        billingService = new BillingService();
        
        billingService.setContext(context);

        // The observer is registered before the support checks, so it is in place before any
        // dialog is shown.
        PurchaseDispatcher.setObserver(billingListener);
        
        if (!billingService.checkBillingSupported()) {
        	this.activity.showDialog(1);
        }

        if (!billingService.checkBillingSupported("subs")) {
        	this.activity.showDialog(3);
        }

	}
	
 
    final void appendBoldLine(String key, String value) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Html.fromHtml turns the <b> tags into a bold span, so key appears in bold followed by ":
        // " and then the plain value.
        sb.append(Html.fromHtml("<b>" + key + "</b>: "));
        sb.append(value);
        appendNewline(sb);
    }

    private void appendNewline(CharSequence text) {
        new SpannableStringBuilder(text).append('\n');
    }
	
	public void purchaseInApp(final String productId) {

		Config2.setLoggedIn(true);
		
    	// developerPayload stays null in this class, so each request is sent with a null payload.
    	if (!billingService.requestPurchase(productId, "inapp", developerPayload)) {
        	this.activity.showDialog(2);
    	}

    }
	
}
