/*
 * Gesture listener keeping its mission manager; its tap and move callbacks are empty, so gestures
 * on its widget trigger nothing.
 */
package com.belromex.game.mission2;

import com.belromex.game.widgets.ui.base.GestureListener;

class GuideCancelListener implements GestureListener {
	final MissionManager2 owner;

	GuideCancelListener(MissionManager2 manager) {
		owner = manager;
	}

	@Override
	public void onTap() {
	}

	@Override
	public void onMove(int dx, int dy) {

	}
}
