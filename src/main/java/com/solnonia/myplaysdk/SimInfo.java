/*
 * Copies the SIM operator code into Config2's session key, which SdkFacade places in its list
 * requests.
 */
package com.solnonia.myplaysdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;


public class SimInfo {

    private Context context;

    public SimInfo(Context context) {
        this.context = context;
    }

    public void cacheSimOperator() {

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // An empty or null operator, as when there is no SIM, stores "00000" instead.
        if (!TextUtils.isEmpty(telephonyManager.getSimOperator())) {
            Config2.setSessionKey(telephonyManager.getSimOperator());

        } else {
            Config2.setSessionKey("00000");
        }
    }

}
