/*
 * Reopens VersionCheckAndLogin from the LoginComplete screen when the login button is clicked, so
 * the user can log in again.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginComplete activity;

	LoginClickListener(LoginComplete activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, VersionCheckAndLogin.class);
		activity.startActivity(intent);
	}
}
