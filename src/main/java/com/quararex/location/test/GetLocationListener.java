/*
 * On click, asks for the current location with needAddress false, passing the view's context and a
 * CurrentLocationCallBack linked back through this listener.
 */
package com.quararex.location.test;

import android.view.View;

import com.quararex.location.LocationManager;

class GetLocationListener implements View.OnClickListener {

	GetLocationListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		boolean needAddress = false;
		LocationManager.getCurrentLocation(view.getContext(), needAddress, new CurrentLocationCallBack(this));
		
	}
	
	final LocationActivity activity;
}
