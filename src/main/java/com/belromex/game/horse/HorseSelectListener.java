/*
 * Relays a drag on one of HorseListPanel's select buttons to selectHorse with the row index
 * captured at construction; click and double-click events are ignored.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class HorseSelectListener implements TouchListener {

	HorseSelectListener(HorseListPanel horslissPanel, int i) {
		owner = horslissPanel;
		index = i;
	}

	@Override
	public void onDrag(short x, short y) {
		owner.selectHorse(index);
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
