package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import com.solnonia.myplaysdk.Consts.PurchaseState;
import com.solnonia.myplaysdk.Consts.ResponseCode;

import java.lang.reflect.Method;

/**
 * Observes changes to purchase requests.
 */
public abstract class PurchaseObserver {

	/**
	 * Parameter types of Activity.startIntentSender: intent sender, fill-in intent, flagsMask,
	 * flagsValues and extraFlags.
	 */
	private static final Class[] intentSenderArgs = new Class[] { IntentSender.class, Intent.class, int.class, int.class, int.class};
	
	/**
	 * Null means the lookup failed, and startPurchaseIntent falls back to PendingIntent.send.
	 */
	private Method startIntentSenderMethod = null;

	/**
	 * One array is refilled on each startPurchaseIntent call instead of a new one being made.
	 */
	private Object[] invokeArgs = new Object[5];

	/** The activity associated with this observer. */
	private final Activity activity;
	private final Handler handler;

	/**
	 * Constructor for PurchaseObserver.
	 * 
	 * @param activity
	 *            an Android activity
	 * @param handler
	 *            an Android handler
	 */
	public PurchaseObserver(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		findStartIntentSender();
	}

	private void findStartIntentSender() {
		// Look up startIntentSender by reflection; fall back to PendingIntent.send if absent.
		try {
			// getMethod only finds public methods, including inherited ones.
			startIntentSenderMethod = activity.getClass().getMethod("startIntentSender", intentSenderArgs);
		} catch (SecurityException e) {
			startIntentSenderMethod = null;
		} catch (NoSuchMethodException e) {
			startIntentSenderMethod = null;
		}
	}

	/**
	 * Called with the result of a billing-supported check.
	 * 
	 * @param supported
	 *            true if in-app billing is supported.
	 */
	public abstract void onBillingSupported(boolean supported, String type);

	/**
	 * Called when the purchase state of an item changes.
	 * 
	 * @param purchaseState
	 *            the purchase state of the item
	 * @param productId a string identifying a product for sale
	 * @param purchaseTime
	 *            the time the product was purchased
	 * @param developerPayload
	 *            the developer provided "payload" associated with the order, or null.
	 */
	public abstract void onPurchaseStateChanged(PurchaseState purchaseState, String productId,
			long purchaseTime, String developerPayload);

	/**
	 * Called with the response code for a purchase request.
	 * 
	 * @param request
	 *            the original request that maps to this response.
	 * @param responseCode
	 *            the result for the purchase request.
	 */
	public abstract void onRequestPurchaseResponse(PurchaseRequest request,
			ResponseCode responseCode);

	/**
	 * Starts a purchase intent.
	 * 
	 * @param pendingIntent
	 *            the pending intent to start
	 * @param intent
	 *            the intent with additional flags
	 */
	void startPurchaseIntent(PendingIntent pendingIntent, Intent intent) {
		if (startIntentSenderMethod != null) {
			try {
				invokeArgs[0] = pendingIntent.getIntentSender();
				invokeArgs[1] = intent;
				// The three zeros are flagsMask, flagsValues and extraFlags, so no intent flags
				// are changed.
				invokeArgs[2] = 0;
				invokeArgs[3] = 0;
				invokeArgs[4] = 0;
				// Any failure, reflective or from the launch itself, is logged and not rethrown.
				startIntentSenderMethod.invoke(activity, invokeArgs);
			} catch (Exception e) {
				Log.e("PurchaseObserver", "error starting activity", e);
			}
		} else {
			try {
				// Fallback path. It fires the intent with this activity as context and result code
				// 0. A cancelled intent is only logged.
				pendingIntent.send(this.activity, 0 /* code */, intent);
			} catch (PendingIntent.CanceledException e) {
				Log.e("PurchaseObserver", "error starting activity", e);
			}

		}
	}

	/**
	 * Posts purchase state to the handler's thread. This is safe to call from a non UI thread.
	 * 
	 * @param purchaseState
	 *            the purchase state of the item
	 * @param productId a string identifying a product for sale
	 * @param developerPayload
	 *            the developer provided "payload" associated with the order, or null.
	 */
	void postPurchaseState(PurchaseState purchaseState, String productId, long purchaseTime,
			String developerPayload) {
		// onPurchaseStateChanged then runs on the handler's thread, not the caller's.
		handler.post(new PurchaseStateRunnable(this, purchaseState, productId, purchaseTime,
				developerPayload));
	}
}
