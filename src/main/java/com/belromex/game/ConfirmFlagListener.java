/*
 * Raises the owner's confirmDeletePending flag on a drag, leaving the owner to act on it later.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class ConfirmFlagListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		owner.confirmDeletePending = true;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	ConfirmFlagListener(GameController game) {
		owner = game;
	}
}
