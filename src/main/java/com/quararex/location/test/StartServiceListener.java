/*
 * On click, starts LocationService through the application context. Its action matches no branch
 * in onStartCommand, so the only effect is that onCreate starts collection the first time.
 */
package com.quararex.location.test;

import android.content.Intent;
import android.view.View;

class StartServiceListener implements View.OnClickListener {

	StartServiceListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent();
		intent.setAction("location_service_start");
		intent.setClass(activity.getApplicationContext(),
				com.quararex.location.test.LocationService.class);
		activity.getApplicationContext().startService(intent);

	}

	final LocationActivity activity;
}
