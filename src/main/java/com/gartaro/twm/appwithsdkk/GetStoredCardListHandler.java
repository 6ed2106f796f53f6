/*
 * Routes outcome messages for the stored-card list: code 110 starts DealSuccess and 111 starts
 * DealFail, using the list activity as context; other codes do nothing.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class GetStoredCardListHandler extends Handler {

	final GetStoredCardList list;

	GetStoredCardListHandler(GetStoredCardList list) {
		this.list = list;
	}

	public void handleMessage(Message msg) {

		if (msg.what == 110) {
			Intent dealSuccess = new Intent(this.list, DealSuccess.class);
			list.startActivity(dealSuccess);
		}

		if (msg.what == 111) {
			Intent dealFail = new Intent(this.list, DealFail.class);
			list.startActivity(dealFail);
		}

	}
}
