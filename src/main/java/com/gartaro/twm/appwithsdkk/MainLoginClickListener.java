/*
 * Opens the VersionCheckAndLogin screen from MainActivity whenever the bound view is clicked.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.view.View;

class MainLoginClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainLoginClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, VersionCheckAndLogin.class);
		activity.startActivity(intent);
	}
}
