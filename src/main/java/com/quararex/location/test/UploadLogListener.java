/*
 * On click, sends the upload action to LocationService. If the service is not yet running,
 * startService first creates it, so onCreate starts collection before onStartCommand uploads.
 */
package com.quararex.location.test;

import android.content.Intent;
import android.view.View;

class UploadLogListener implements View.OnClickListener {

	UploadLogListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent();
		intent.setAction("location_upload_log");
		intent.setClass(activity.getApplicationContext(), LocationService.class);
		activity.getApplicationContext().startService(intent);
		
	}
	
	final LocationActivity activity;

}
