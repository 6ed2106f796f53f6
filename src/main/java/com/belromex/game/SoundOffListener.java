/*
 * Turns off both the sound and vibration managers on a drag and marks the public notice as shown.
 */
package com.belromex.game;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class SoundOffListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		AppState.soundManager.enabled = false;
		AppState.vibrationManager.enabled = false;
		owner.publicNoticeShown = true;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	SoundOffListener(GameController game) {
		owner = game;
	}
}
