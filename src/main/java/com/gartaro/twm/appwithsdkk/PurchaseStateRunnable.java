/*
 * PurchaseObserver.postPurchaseState posts this to its handler, so onPurchaseStateChanged runs on
 * that handler's thread with the captured state, product id, time and payload.
 */
package com.gartaro.twm.appwithsdkk;

import com.solnonia.myplaysdk.Consts.PurchaseState;

/**
 * A Runnable that delivers an in-app billing purchase state change to an observer.
 */
class PurchaseStateRunnable implements Runnable {
    /**
     * The observer is fixed at construction, so the change goes to the observer that posted it
     * even if another one is registered before this runs.
     */
    final PurchaseObserver observer;
    private final PurchaseState state;
    private final String productId;
    private final long purchaseTime;
    private final String developerPayload;

    PurchaseStateRunnable(PurchaseObserver observer, PurchaseState purchaseState,
            String productId, long purchaseTime, String developerPayload) {
        this.observer = observer;
        this.state = purchaseState;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }

    @Override
    public void run() {
        observer.onPurchaseStateChanged(state, productId, purchaseTime, developerPayload);
    }
}
