/*
 * Opens the GetPaywayList screen from BuyP001 whenever the bound view is clicked.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.view.View;

class PaywayListClickListener implements View.OnClickListener {
	final BuyP001 activity;

	PaywayListClickListener(BuyP001 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GetPaywayList.class);
		activity.startActivity(intent);
	}
}
