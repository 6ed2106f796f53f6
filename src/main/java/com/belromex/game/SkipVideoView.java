/*
 * Shows the intro video at full screen size and uses each touch-down to show or hide the skip
 * button.
 */
package com.belromex.game;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.gartaro.engine.AppConfig;

class SkipVideoView extends VideoView {
	public SkipVideoView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int i, int j) {
		// Ignores the measure spec, so the video always takes the full screen size from AppConfig.
		setMeasuredDimension(AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = false;
		// Only ACTION_DOWN (0) is handled and consumed; other actions return false.
		if (event.getAction() == 0) {
			// Toggle the skip button on each touch
			if (IntroVideoScreen.skipButton.getVisibility() == 0) {
				IntroVideoScreen.skipButton.setVisibility(4);
			} else {
				IntroVideoScreen.skipButton.setVisibility(0);
			}
			flag = true;
		}
		return flag;
	}
}
