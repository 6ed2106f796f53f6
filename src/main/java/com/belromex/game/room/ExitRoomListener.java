/*
 * Turns a drag on the leave button into a one-time leave request by moving the owning panel's
 * startStep from 0 to 1; clicks and double clicks do nothing.
 */
package com.belromex.game.room;

import com.belromex.game.widgets.ui.base.TouchListener;

class ExitRoomListener
		implements TouchListener {
	final RoomWaitPanel2 owner;

	ExitRoomListener(RoomWaitPanel2 panel) {
		this.owner = panel;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		if (this.owner.startStep == 0)
			this.owner.startStep = 1;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
