/*
 * If the first input field reads exactly "GPCC", buys the item id in the third field through
 * channelHelper. Otherwise it calls showPayPage with the second, first and third field texts, in
 * that order.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class PayClickListener implements View.OnClickListener {
	final BuyP001 activity;

	PayClickListener(BuyP001 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if("GPCC".equals(activity.inputField1.getText().toString())) {
			activity.channelHelper.purchaseInApp(activity.inputField3.getText().toString());
		}
		else {
			activity.paymentHelper.showPayPage(activity.inputField2.getText().toString(), 
					activity.inputField1.getText().toString(), activity.inputField3.getText().toString());
		}
	}
}
