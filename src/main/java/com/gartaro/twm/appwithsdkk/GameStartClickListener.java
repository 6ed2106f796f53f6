/*
 * Starts the Game activity from the LoginComplete screen when the game button is clicked.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.view.View;

class GameStartClickListener implements View.OnClickListener {
	final LoginComplete activity;

	GameStartClickListener(LoginComplete activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Game.class);
		activity.startActivity(intent);
	}
}
