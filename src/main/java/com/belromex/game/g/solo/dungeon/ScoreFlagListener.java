/*
 * Touch handler that sets the owning SoloTowerPanel's enter request on each drag, with no
 * pending-action check, and ignores clicks and double-clicks.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class ScoreFlagListener implements TouchListener{

	final SoloTowerPanel owner;

	ScoreFlagListener(SoloTowerPanel owner) {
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
		owner.enterRequested = true;
	}
}
