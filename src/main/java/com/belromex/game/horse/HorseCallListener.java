/*
 * Relays a drag on one call button of HorseListPanel to callHorse, passing the row index fixed
 * when the listener was built; click and double-click events are ignored.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class HorseCallListener implements TouchListener {

	HorseCallListener(HorseListPanel horseListPanel, int i) {
		owner = horseListPanel;
		index = i;
	}

	@Override
	public void onDrag(short x, short y) {
		owner.callHorse(index);
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	final HorseListPanel owner;
	private final int index;
}
