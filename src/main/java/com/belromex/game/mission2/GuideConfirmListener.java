/*
 * Gesture listener whose move callback opens the owner's attack window with mode 1 and view state
 * 1; taps do nothing.
 */
package com.belromex.game.mission2;

import com.belromex.game.widgets.ui.base.GestureListener;

class GuideConfirmListener implements GestureListener {
	final MissionManager2 owner;

	GuideConfirmListener(MissionManager2 manager) {
		owner = manager;
	}

	@Override
	public void onTap() {
	}

	@Override
	public void onMove(int dx, int dy) {
		owner.attackWindow.mode = 1;
		owner.attackWindow.viewState = 1;
		owner.attackWindow.show();
	}
}
