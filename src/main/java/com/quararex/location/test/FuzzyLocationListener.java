/*
 * On click, requests a location with both flags false and a 3000L argument, mirroring
 * AccurateLocationListener, and sends the result to a FuzzyLocationCallBack.
 */
package com.quararex.location.test;

import android.view.View;

class FuzzyLocationListener implements View.OnClickListener {

	FuzzyLocationListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 模糊定位
		com.quararex.location.LocationManager.requestLocation(
				activity.getApplicationContext(), false, false, 3000L,
				new FuzzyLocationCallBack(this));
	}

	final LocationActivity activity;
}
