/*
 * Sends a REQUEST_PURCHASE bundle with the item id, the item type and an optional payload. It
 * takes the PURCHASE_INTENT from the reply and starts it through PurchaseDispatcher on the
 * observer's activity, then returns the reply's REQUEST_ID. Response codes for this request go
 * back through the dispatcher to the observer's onRequestPurchaseResponse.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.solnonia.myplaysdk.Consts;
import com.solnonia.myplaysdk.Consts.ResponseCode;

/**
 * Represents a REQUEST_PURCHASE request.
 */
class PurchaseRequest extends BillingRequest {
	final BillingService service;
	/**
	 * ActivityPurchaseObserver reads itemId to label its log lines.
	 */
	public final String itemId;
	public final String developerPayload;
	public final String itemType;

    public PurchaseRequest(BillingService service, String itemId, String itemType, String developerPayload) {
		super(service, -1);
		this.service = service;
		this.itemId = itemId;
		this.developerPayload = developerPayload;
		this.itemType = itemType;
    }    

    @Override
    protected long execute() throws RemoteException {
        Bundle request = makeRequestBundle("REQUEST_PURCHASE");
        request.putString("ITEM_ID", this.itemId);
        request.putString("ITEM_TYPE", this.itemType);
        // A null payload leaves the DEVELOPER_PAYLOAD key out of the request.
        if(developerPayload != null) {
        	request.putString("DEVELOPER_PAYLOAD",  developerPayload);
        }

        Bundle response = BillingService.marketService.sendBillingRequest(request);
        PendingIntent pendingIntent
                = (PendingIntent) response.getParcelable("PURCHASE_INTENT");
        // With no purchase intent, no UI is started and the request reports invalidId.
        if (pendingIntent == null) {
            Log.e("BillingService", "Error with requestPurchase");
            return Consts.invalidId;
        }

        // An empty fill-in intent adds nothing to the pending intent when it is sent.
        Intent intent = new Intent();
        PurchaseDispatcher.startPurchaseIntent(pendingIntent, intent);
        // If the reply has no REQUEST_ID, invalidId is returned as the default.
        return response.getLong("REQUEST_ID", Consts.invalidId);
    }

    @Override
    protected void onResponseCode(ResponseCode responseCode) {
    	// The service is passed as the Context argument, and this request goes along so the
    	// observer can read its itemId.
    	PurchaseDispatcher.notifyRequestResponse(service, this, responseCode);
	}

}
