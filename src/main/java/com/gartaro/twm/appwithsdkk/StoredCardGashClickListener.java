/*
 * On each click, passes a fixed label and the code TGHPIN to the purchase manager's
 * appendBoldLine.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class StoredCardGashClickListener implements View.OnClickListener {

	final GetStoredCardList list;

	StoredCardGashClickListener(GetStoredCardList list) {
		this.list = list;
	}

	public void onClick(View v) {
		list.purchaseManager.appendBoldLine("台灣GASH轉點", "TGHPIN");
	}
}
