package com.belromex.game.room2;

import com.belromex.game.widgets.ui.base.TouchListener;

/** Callback of the room chat panel; ignores all input. */
class RoomWaitInputListener implements TouchListener {
	final RoomWaitScreen screen;
	RoomWaitInputListener(RoomWaitScreen screen){
		this.screen = screen;
	}
	/** Unused touch callback. */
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
