/*
 * Stand-in for the telecom fee SDK's SmsBroadcastReceiver (missing from the tree): told by the
 * phone whether the fee SMS went out, it marks the fee in progress (100) or not (101).
 */
package com.branovex.webfee;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		EgameFeeSdk.handler.sendEmptyMessage(getResultCode() == Activity.RESULT_OK ? 100 : 101);
	}
}
