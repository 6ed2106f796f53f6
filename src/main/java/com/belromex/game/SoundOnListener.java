/*
 * Turns on both the sound and vibration managers on a drag and marks the public notice as shown.
 */
package com.belromex.game;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class SoundOnListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		AppState.soundManager.enabled = true;
		AppState.vibrationManager.enabled = true;
		owner.publicNoticeShown = true;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	SoundOnListener(GameController game) {
		owner = game;
	}
}
