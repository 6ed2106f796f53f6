/*
 * Stand-in for the store billing sample's BillingRequest: one request to the store's billing
 * service, run once, with its answer code handed to onResponseCode.
 */
package com.gartaro.twm.appwithsdkk;

import android.os.Bundle;
import android.os.RemoteException;

import com.solnonia.myplaysdk.Consts.ResponseCode;

abstract class BillingRequest {
    private final BillingService service;
    private final int startId;

    BillingRequest(BillingService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    protected Bundle makeRequestBundle(String method) {
        Bundle request = new Bundle();
        request.putString("BILLING_REQUEST", method);
        request.putInt("API_VERSION", 2);
        request.putString("PACKAGE_NAME", service.getPackageName());
        return request;
    }

    protected abstract long execute() throws RemoteException;

    protected void onResponseCode(ResponseCode responseCode) {
    }

    /** false when the store's service could not be reached. */
    boolean run() {
        try {
            execute();
        } catch (RemoteException e) {
            return false;
        }
        onResponseCode(ResponseCode.fromCode(BillingService.marketService.lastResponseCode));
        return true;
    }
}
