/*
 * Clears the owner's selected role on a drag, but only when a slot is selected.
 */
package com.belromex.game;

import com.gartaro.engine.log.Logger;
import com.belromex.game.client.element.GameItem;
import com.belromex.game.widgets.ui.base.TouchListener;

class HangUpListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		// A slot of -1 means nothing is selected, so there is nothing to clear.
		if (owner.selectedSlot != -1) {
			Logger.log("isToGo", "hand_up");
			// The cast makes the call resolve to the overload that takes a GameItem.
			owner.setSelectedRole((GameItem) null);
		}
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	HangUpListener(GameController game) {
		owner = game;
	}
}
