/*
 * Touch handler tied to a SoloTowerPanel that ignores every click, double-click and drag it
 * receives.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class NoopListener implements TouchListener {

	final SoloTowerPanel owner;

	NoopListener(SoloTowerPanel owner) {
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
	}

}
