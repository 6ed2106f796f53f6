/*
 * Same message handling as DealFailHandler, applied to the DealSuccess screen: codes 10 and 0 set
 * titleView from Config2.takeResultOrders or Config2.takePendingOrders, 11 and 1 only log, and
 * other codes do nothing.
 */
package com.gartaro.twm.appwithsdkk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solnonia.myplaysdk.Config2;

class DealSuccessHandler extends Handler {

	final DealSuccess success;

	DealSuccessHandler(DealSuccess success) {
		this.success = success;
	}

	public void handleMessage(Message msg) {

		if (msg.what == 10) {
			Log.e("aaa", "GOOGLE_DEAL_CHECKER_EXECUTE_SUCCESS");
			success.titleView.setText(Config2.takeResultOrders());
		}

		if (msg.what == 11) {
			Log.e("aaa", "GOOGLE_DEAL_CHECKER_EXECUTE_FAIL");

		}

		if (msg.what == 0) {
			Log.e("aaa", "DEAL_CHECKER_EXECUTE_SUCCESS");
			success.titleView.setText(Config2.takePendingOrders());

		} else if (msg.what == 1) {
			Log.e("aaa", "DEAL_CHECKER_EXECUTE_FAIL");

		}
		
	}
	
}
