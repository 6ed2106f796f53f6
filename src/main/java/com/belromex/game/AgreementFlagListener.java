/*
 * Records on the owner that ID input is done whenever this widget reports a drag.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class AgreementFlagListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		// Set only here and never cleared here; the owner decides when to read and reset it.
		owner.idInputDone = true;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	AgreementFlagListener(GameController game) {
		owner = game;
	}
}
