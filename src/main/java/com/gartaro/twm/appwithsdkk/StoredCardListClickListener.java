/*
 * Opens the GetStoredCardList screen from IpsAndIapAndStoredCard whenever the bound view is
 * clicked.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.view.View;

class StoredCardListClickListener implements View.OnClickListener {
	final IpsAndIapAndStoredCard activity;

	StoredCardListClickListener(IpsAndIapAndStoredCard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GetStoredCardList.class);
		activity.startActivity(intent);
	}
}
