/*
 * Maps purchase result codes to screens on the thread whose Looper was current when it was built.
 * 120 and 100 open DealSuccess, 121 and 101 open DealFail, and any other what value is ignored.
 * The checks are separate ifs, but the values differ, so at most one screen starts per message.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class BuyHandler extends Handler {

	final BuyP001 activity;
	
	BuyHandler(BuyP001 activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 120) {
			Intent intent = new Intent(activity, DealSuccess.class);
			activity.startActivity(intent);
		}
		if(msg.what == 121) {
			Intent intent = new Intent(activity, DealFail.class);
			activity.startActivity(intent);
		}
		if(msg.what == 100) {
			Intent intent = new Intent(activity, DealSuccess.class);
			activity.startActivity(intent);
		}
		if(msg.what == 101) {
			Intent intent = new Intent(activity, DealFail.class);
			activity.startActivity(intent);
		}
	}
	
}
