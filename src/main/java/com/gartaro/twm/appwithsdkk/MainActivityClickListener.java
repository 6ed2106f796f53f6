/*
 * Opens MainActivity from the IpsAndIapAndStoredCard screen whenever the bound view is clicked.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
	final IpsAndIapAndStoredCard activity;

	MainActivityClickListener(IpsAndIapAndStoredCard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
	}
}
