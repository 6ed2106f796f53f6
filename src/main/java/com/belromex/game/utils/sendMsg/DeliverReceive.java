package com.belromex.game.utils.sendMsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gartaro.legend.R;

/**
 * Told by the phone (DELIVERED_SMS_ACTION) that a recharge SMS reached its number; says so to the
 * user.
 */
public class DeliverReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, R.string.sms_delivered, Toast.LENGTH_SHORT).show();
	}
}
