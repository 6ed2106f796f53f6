/*
 * Ends the splash screen on message 0 by starting the package's "_main" action and finishing
 * itself; other messages are ignored.
 */
package com.tencent.android.sdk.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashAppActivity$DelayHandler extends Handler {
	
	final SplashAppActivity activity;
	
	SplashAppActivity$DelayHandler(SplashAppActivity activity) {
		super();
		
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// With no matching activity, startActivity throws before finish runs.
			Intent intent = new Intent(activity.getApplication().getPackageName()
					+ "_main");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			activity.startActivity(intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
