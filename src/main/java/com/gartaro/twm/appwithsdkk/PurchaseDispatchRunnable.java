/*
 * PurchaseDispatcher.postPurchaseState runs this on a new thread. It carries one purchase state
 * change, then hands it to the registered observer's postPurchaseState, which posts it to the
 * observer's handler.
 */
package com.gartaro.twm.appwithsdkk;

import com.solnonia.myplaysdk.Consts.PurchaseState;

/**
 * A Runnable that posts an in-app billing purchase state change to the registered observer.
 */
class PurchaseDispatchRunnable implements Runnable {
    private final PurchaseState state;
    private final String productId;
    private final long purchaseTime;
    private final String developerPayload;

    PurchaseDispatchRunnable(PurchaseState purchaseState,
            String productId, long purchaseTime, String developerPayload) {
        this.state = purchaseState;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }

    @Override
    public void run() {
            // This locks the same monitor as the static synchronized setObserver, so the observer
            // cannot be swapped between the null check and the call. With no observer set, the
            // change is dropped.
            synchronized (PurchaseDispatcher.class) {
                if (PurchaseDispatcher.observer != null) {
                	PurchaseDispatcher.observer.postPurchaseState(state, productId, purchaseTime, developerPayload);
                }
            }
    }
}
