/*
 * Starts an in-app purchase of the reserved Google Play test product id "android.test.purchased"
 * on each click.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class TestPurchaseClickListener implements View.OnClickListener {
	final BuyP001 activity;

	TestPurchaseClickListener(BuyP001 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.channelHelper.purchaseInApp("android.test.purchased");
	}
}
