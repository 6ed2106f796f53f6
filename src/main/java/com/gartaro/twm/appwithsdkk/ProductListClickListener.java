/*
 * Opens the GetProductList screen from IpsAndIapAndStoredCard whenever the bound view is clicked.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.view.View;

class ProductListClickListener implements View.OnClickListener {
	final IpsAndIapAndStoredCard activity;

	ProductListClickListener(IpsAndIapAndStoredCard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GetProductList.class);
		activity.startActivity(intent);
	}
}
