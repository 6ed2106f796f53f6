/*
 * Closes the login screen when cancel is clicked, printing any exception from finish instead of
 * throwing it.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class LoginCancelClickListener implements View.OnClickListener {
	final VersionCheckAndLogin activity;

	LoginCancelClickListener(VersionCheckAndLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
