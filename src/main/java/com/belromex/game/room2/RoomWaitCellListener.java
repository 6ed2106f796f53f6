package com.belromex.game.room2;

import com.belromex.game.widgets.ui.base.TouchListener;

/** Touch listener of the blue team slot buttons; ignores all input. */
class RoomWaitCellListener implements TouchListener {
	final RoomWaitScreen screen;
	RoomWaitCellListener(RoomWaitScreen screen){
		this.screen = screen;
	}
	/** Unused touch callback. */
	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
