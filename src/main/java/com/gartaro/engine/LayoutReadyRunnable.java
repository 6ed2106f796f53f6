/*
 * Once run, hands the decor view's current size to AppConfig.setupScreen, then tells the activity
 * the screen is ready.
 */
package com.gartaro.engine;

import android.view.View;

class LayoutReadyRunnable implements Runnable {

	final MainActivity activity;

	LayoutReadyRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		View decorView = activity.getWindow().getDecorView();
		AppConfig.setupScreen(decorView.getWidth(), decorView.getHeight(), (MainActivity) AppConfig.getActivity());
		activity.onScreenReady();
	}

}
