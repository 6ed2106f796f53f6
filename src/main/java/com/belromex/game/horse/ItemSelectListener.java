/*
 * On a drag, selects slot index in the owning SealPanel's game state and then clears that panel's
 * reward goods; click and double-click events do nothing.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class ItemSelectListener implements TouchListener {

	ItemSelectListener(SealPanel panel, int i) {
		owner = panel;
		index = i;
	}

	@Override
	public void onDrag(short x, short y) {
		owner.getGameState().selectSlot(index);
		owner.clearRewardGoods();
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	final SealPanel owner;
	private final int index;
}
