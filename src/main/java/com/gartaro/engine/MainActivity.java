package com.gartaro.engine;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the launcher activities: once the window is laid out, AppConfig takes the screen size
 * from it and initialize() builds the game.
 */
public abstract class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// LayoutReadyRunnable reads the activity back from AppConfig.
		AppConfig.setActivity(this);
		getWindow().getDecorView().post(new LayoutReadyRunnable(this));
	}

	/**
	 * Called by LayoutReadyRunnable after AppConfig.setupScreen.
	 */
	public void onScreenReady() {
		initialize();
	}

	public void initialize() {
	}
}
