/*
 * Shows the current address as a long toast, then starts a GeoCorrectTask on its coordinates; on
 * failure it shows a toast instead.
 */
package com.quararex.location.test;

import android.widget.Toast;

import com.quararex.location.CallBack;
import com.quararex.location.basetype.Address;

class CurrentLocationCallBack implements CallBack {

	CurrentLocationCallBack(GetLocationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceiveAddress(Address addr) {
		// The duration 1 equals Toast.LENGTH_LONG.
		Toast.makeText(listener.activity.getApplicationContext(),
				addr.mAddress, 1).show();

		// A new task is built for each address because an AsyncTask instance can run only once.
		GeoCorrectTask geoCorrectTask = new GeoCorrectTask(
				listener.activity.getApplicationContext(), addr);
		geoCorrectTask.execute(new Void[0]);
	}

	@Override
	public void onError() {
		Toast.makeText(listener.activity.getApplicationContext(), "定位失败！", 1)
				.show();
	}
	
	final GetLocationListener listener;

}
