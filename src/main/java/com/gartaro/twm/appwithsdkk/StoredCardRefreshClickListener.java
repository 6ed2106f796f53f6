/*
 * On each click, sets the list's statusText to whatever its purchaseManager's getResultText
 * returns.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class StoredCardRefreshClickListener implements View.OnClickListener {

	final GetStoredCardList list;

	StoredCardRefreshClickListener(GetStoredCardList list) {
		this.list = list;
	}

	public void onClick(View v) {
		list.statusText.setText(list.purchaseManager.getResultText());
	}
}
