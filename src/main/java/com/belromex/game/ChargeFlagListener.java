/*
 * Raises the owner's createRequested flag on a drag, leaving the owner to act on it later.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class ChargeFlagListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		owner.createRequested = true;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	ChargeFlagListener(GameController game) {
		owner = game;
	}
}
