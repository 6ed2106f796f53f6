package com.belromex.game.utils.sendMsg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gartaro.legend.R;

/**
 * Told by the phone (SENT_SMS_ACTION) whether a recharge SMS went out; says so to the user.
 */
public class SendReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, getResultCode() == Activity.RESULT_OK ? R.string.sms_sent : R.string.sms_send_failed,
				Toast.LENGTH_SHORT).show();
	}
}
