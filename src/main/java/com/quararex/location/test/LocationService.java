/*
 * Background service that starts location collection when created and stops it when destroyed. In
 * between, it handles print and log-upload actions sent through startService.
 */
package com.quararex.location.test;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quararex.location.LocationManager;
import com.quararex.location.util.LogUtil;

public class LocationService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		LogUtil.debug("LocationService", " collect service start...");
		
		// onCreate runs only once per service instance, so repeated startService calls reach
		// onStartCommand without restarting collection.
		LocationManager.startLocation(
				getApplicationContext(),
				"ceshi",
				"YOUR_APP_ID",
				"YOUR_APP_KEY",
			"110");
	}

	@Override
	public void onDestroy() {
		
		LocationManager.stopLocation();
		
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// The start action from StartServiceListener matches neither branch. A null intent or
			// action throws here and is only logged.
			if (intent.getAction().equals("location_service_print")) {
				LocationManager.print();
			}else if (intent.getAction().equals("location_upload_log")) {
				LocationManager.doUpload(getApplicationContext());
			}
		} catch (Exception e) {
			LogUtil.error("LocationService", e);
		}

		return super.onStartCommand(intent, flags, startId);
	}

}
