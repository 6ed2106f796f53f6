/*
 * Stand-in for the MyPlay SDK's Purchase: one verified order from the store's signed data.
 */
package com.solnonia.myplaysdk;

public class Purchase {
    public final Consts.PurchaseState purchaseState;
    public final String notificationId;
    public final String productId;
    public final String orderId;
    public final long purchaseTime;
    public final String developerPayload;

    public Purchase(Consts.PurchaseState purchaseState, String notificationId, String productId,
            String orderId, long purchaseTime, String developerPayload) {
        this.purchaseState = purchaseState;
        this.notificationId = notificationId;
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }
}
