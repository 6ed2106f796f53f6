/*
 * Sends a CHECK_BILLING_SUPPORTED request to the market billing service, optionally for a single
 * item type. The result is passed as a boolean to PurchaseDispatcher, which forwards it to the
 * registered observer.
 */
package com.gartaro.twm.appwithsdkk;

import android.os.Bundle;
import android.os.RemoteException;

import com.solnonia.myplaysdk.Consts;
import com.solnonia.myplaysdk.Consts.ResponseCode;

/**
 * Represents a CHECK_BILLING_SUPPORTED request.
 */
class CheckBillingSupportedRequest extends BillingRequest {
	final BillingService service;
	public String itemType = null;

	@Deprecated
    public CheckBillingSupportedRequest(BillingService service) {
		super(service, -1);
		this.service = service;
    }    

    public CheckBillingSupportedRequest(BillingService service, String itemType) {
		super(service, -1);
		this.service = service;
    	this.itemType = itemType;
    }    

    @Override
    protected long execute() throws RemoteException {
        Bundle request = makeRequestBundle("CHECK_BILLING_SUPPORTED");
        // When itemType is null, ITEM_TYPE is left out and the observer gets a null type.
        // ActivityPurchaseObserver treats a null type as an in-app check.
        if(itemType != null) {
        	request.putString("ITEM_TYPE", itemType);
        }
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        // Billing counts as supported only when the numeric RESPONSE_CODE equals RESULT_OK's
        // ordinal, so the enum order has to match the service's codes.
        PurchaseDispatcher.notifyBillingSupported(response.getInt("RESPONSE_CODE") ==
    		ResponseCode.RESULT_OK.ordinal(), itemType);
        // Consts.invalidId is returned rather than any id taken from the response.
        return Consts.invalidId;
    }
}
