/*
 * Ends the intro when a touch lifts inside the skip button's bounds, and hides the button when it
 * lifts elsewhere.
 */
package com.belromex.game;

import android.view.MotionEvent;
import android.view.View;

class SkipTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Action 1 is ACTION_UP, so the decision is made on release.
		if (motionEvent.getAction() == 1) {
			// Touch coordinates are relative to the button, so bounds start at 0,0.
			if (motionEvent.getX() < IntroVideoScreen.skipButton.getWidth() && motionEvent.getY() < IntroVideoScreen.skipButton.getHeight()) {
				IntroVideoScreen.finishIntro();
			} else {
				IntroVideoScreen.skipButton.setVisibility(4);
			}
		}
		// Returning false leaves the event unconsumed.
		return false;
	}
}
