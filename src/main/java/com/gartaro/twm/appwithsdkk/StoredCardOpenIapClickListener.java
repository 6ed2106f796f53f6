/*
 * Each click starts the IpsAndIapAndStoredCard activity, with the stored-card list activity
 * serving as the Intent's context.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.view.View;

class StoredCardOpenIapClickListener implements View.OnClickListener {

	final GetStoredCardList list;

	StoredCardOpenIapClickListener(GetStoredCardList list) {
		this.list = list;
	}

	public void onClick(View v) {

		Intent store = new Intent(list, IpsAndIapAndStoredCard.class);

		list.startActivity(store);

	}

}
