/*
 * On click, stops LocationService through the application context, which runs its onDestroy and so
 * LocationManager.stopLocation; the intent needs no action.
 */
package com.quararex.location.test;

import android.content.Intent;
import android.view.View;

class StopServiceListener implements View.OnClickListener {

	StopServiceListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), LocationService.class);
		activity.getApplicationContext().stopService(intent);
	}
	
	final LocationActivity activity;

}
