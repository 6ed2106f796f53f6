/*
 * Turns a drag on the back button into a one-time return-to-city request by moving the owning
 * panel's leaveStep from 0 to 1; other gestures do nothing.
 */
package com.belromex.game.room2;

import com.belromex.game.widgets.ui.base.TouchListener;

class LeaveBattleListener
		implements TouchListener {
	final BattleResultPanel owner;

	LeaveBattleListener(BattleResultPanel panel) {
		this.owner = panel;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		if (this.owner.leaveStep == 0)
			this.owner.leaveStep = 1;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
