/*
 * Opens the IpsAndIapAndStoredCard screen from MainActivity whenever the bound view is clicked.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.view.View;

class MainIpsClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainIpsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, IpsAndIapAndStoredCard.class);
		activity.startActivity(intent);
	}
}
