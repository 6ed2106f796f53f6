/*
 * Message handler that prints a success line to standard output for code 100 and ignores every
 * other code.
 */
package com.gartaro.twm.appwithsdkk;

import android.os.Handler;
import android.os.Message;

class GetPaywayListHandler extends Handler {

	final GetPaywayList list;

	GetPaywayListHandler(GetPaywayList list) {
		this.list = list;
	}

	public void handleMessage(Message msg) {

		if (msg.what == 100) {
			System.out.println("交易成功");
		}

	}
}
