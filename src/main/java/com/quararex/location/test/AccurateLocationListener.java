/*
 * On click, requests a location with both flags true and a 3000L argument; the new
 * AccurateLocationCallBack reaches the activity through this listener.
 */
package com.quararex.location.test;

import android.view.View;

class AccurateLocationListener implements View.OnClickListener {

	AccurateLocationListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 精确定位
		com.quararex.location.LocationManager.requestLocation(
				activity.getApplicationContext(), true, true, 3000L,
				new AccurateLocationCallBack(this));
	}

	final LocationActivity activity;
}
