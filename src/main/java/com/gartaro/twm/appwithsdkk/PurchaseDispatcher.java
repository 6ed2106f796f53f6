package com.gartaro.twm.appwithsdkk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solnonia.myplaysdk.Consts.PurchaseState;
import com.solnonia.myplaysdk.Consts.ResponseCode;

/**
 * Forwards billing events to the registered PurchaseObserver.
 */
public class PurchaseDispatcher {

	/**
	 * Package-visible so PurchaseDispatchRunnable can read it under the class lock. While it is
	 * null, events are dropped.
	 */
	static PurchaseObserver observer;

	/**
	 * Uses the same class lock that PurchaseDispatchRunnable holds while it delivers.
	 */
	public static synchronized void setObserver(PurchaseObserver newObserver) {
		observer = newObserver;
	}

	public static void notifyBillingSupported(boolean supported, String type) {
		if (observer != null) {
			observer.onBillingSupported(supported, type);
		}
	}

	/**
	 * Starts the purchase intent through the registered observer.
	 */
	public static void startPurchaseIntent(PendingIntent pendingIntent, Intent intent) {
		if (observer != null) {
			observer.startPurchaseIntent(pendingIntent, intent);
		}
	}

	/**
	 * Called when the purchase state of an item has changed. The state is
	 * handed to the observer from a background thread.
	 */
	public static void postPurchaseState(Context context, PurchaseState purchaseState, String productId, String orderId, long purchaseTime,
			String developerPayload) {
		// The caller returns at once. The new thread takes the lock and reposts to the observer's
		// handler.
		Thread thread = new Thread(new PurchaseDispatchRunnable(purchaseState, productId, purchaseTime, developerPayload));
		thread.start();
		
	}

	/**
	 * Called when a response to a purchase request has been received.
	 */
	public static void notifyRequestResponse(Context context, PurchaseRequest request, ResponseCode responseCode) {
		if (observer != null) {
			observer.onRequestPurchaseResponse(request, responseCode);
		}
	}
}
