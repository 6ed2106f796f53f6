/*
 * Handles billing callbacks for a PaymentManager host. It shows a dialog when a billing check
 * fails and writes purchase states and request results to the host through appendBoldLine. While
 * Config2 reports a logged-in session, each state change saves and syncs orders, sends 120
 * (PURCHASED) or 121 (any other state) to the host's handler, and then clears the logged-in flag.
 */
package com.gartaro.twm.appwithsdkk;

import android.os.Handler;
import android.os.Message;

import com.solnonia.myplaysdk.Config2;
import com.solnonia.myplaysdk.Consts.PurchaseState;
import com.solnonia.myplaysdk.Consts.ResponseCode;
import com.solnonia.myplaysdk.OrderStore;

class ActivityPurchaseObserver extends PurchaseObserver {
    public ActivityPurchaseObserver(PaymentManager manager, Handler handler) {
        super(manager.activity, handler);
        this.host = manager;
    }

    final PaymentManager host;
    
    @Override
    public void onBillingSupported(boolean supported, String type) {
        // A null type counts as an in-app check, and only a false result shows dialog 2. A "subs"
        // result never shows a dialog. Any other type shows dialog 3 whether or not supported is
        // true.
        if (type == null || type.equals("inapp")) {
            if (!supported) {
                host.activity.showDialog(2);            // Billing not supported
            }
        } else if (!type.equals("subs")) {
            host.activity.showDialog(3); // Subscription not supported
        }
    }
    
    @Override
    public void onPurchaseStateChanged(PurchaseState purchaseState, String itemId,
            long purchaseTime, String developerPayload) {
        // When a payload is present, it is put on a tab-indented second line under the state.
        if (developerPayload == null) {
            host.appendBoldLine(itemId, purchaseState.toString());
        } else {
            host.appendBoldLine(itemId, purchaseState + "\n\t" + developerPayload);
        }
        // Config2.setLoggedIn(false) at the end of this block means only the first state change
        // after a login saves orders and signals the handler. Later ones only log until the flag
        // is set again.
        if(Config2.isLoggedIn()) {
			host.sdkHelper.saveOrder();
			OrderStore os = new OrderStore(host.context);
			try {
				os.syncPendingOrders();
			} catch (Exception e) {
				e.printStackTrace();
				Config2.setResultOrders("[]");
			}
    		// BuyHandler turns 120 into the DealSuccess screen and 121 into DealFail.
    		if(purchaseState == PurchaseState.PURCHASED) {
    			Message msg = new Message();
    			msg.what = 120;
    			host.handler.sendMessage(msg);
    		}
    		else {
    			Message msg = new Message();
    			msg.what = 121;
    			host.handler.sendMessage(msg);
    		}
    		Config2.setLoggedIn(false);
    	}  
    }

    @Override
    public void onRequestPurchaseResponse(PurchaseRequest request,
            ResponseCode responseCode) {
        // A successful request, a user cancel and any other response code each get their own log
        // line, and the last one includes the code.
        if (responseCode == ResponseCode.RESULT_OK) {
        	host.appendBoldLine(request.itemId, "sending purchase request");
        } else if (responseCode == ResponseCode.RESULT_USER_CANCELED) {
        	host.appendBoldLine(request.itemId, "dismissed purchase dialog");
        } else {
        	host.appendBoldLine(request.itemId, "request purchase returned " + responseCode);
        }
    }
}
