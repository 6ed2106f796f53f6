/*
 * Stand-in for the billing sample's BillingService and the store's in-app billing service it binds
 * to: billing is supported, and every purchase ends unpaid (the user leaves the store's purchase
 * screen without paying), so no purchase intent and no order come back.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.solnonia.myplaysdk.Consts.ResponseCode;

public class BillingService extends Service {

    /** The store's billing service. */
    static class MarketBillingService {
        int lastResponseCode;

        Bundle sendBillingRequest(Bundle request) {
            ResponseCode code = "REQUEST_PURCHASE".equals(request.getString("BILLING_REQUEST"))
                    ? ResponseCode.RESULT_USER_CANCELED : ResponseCode.RESULT_OK;
            lastResponseCode = code.ordinal();
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", lastResponseCode);
            return response;
        }
    }

    static final MarketBillingService marketService = new MarketBillingService();

    public void setContext(Context context) {
        attachBaseContext(context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressWarnings("deprecation")
    public boolean checkBillingSupported() {
        return new CheckBillingSupportedRequest(this).run();
    }

    public boolean checkBillingSupported(String itemType) {
        return new CheckBillingSupportedRequest(this, itemType).run();
    }

    public boolean requestPurchase(String productId, String itemType, String developerPayload) {
        return new PurchaseRequest(this, productId, itemType, developerPayload).run();
    }
}
