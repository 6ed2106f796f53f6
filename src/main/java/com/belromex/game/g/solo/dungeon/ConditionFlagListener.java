/*
 * Touch handler for a SoloTowerPanel that ignores clicks and double-clicks and, on a drag,
 * requests a reset only while no action is pending.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class ConditionFlagListener implements TouchListener {

	final SoloTowerPanel owner;

	ConditionFlagListener(SoloTowerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		// -1 marks "no pending action"; a drag while an action is pending is dropped.
		if (owner.pendingAction == -1) {
			owner.resetRequested = true;
		}
	}

}
