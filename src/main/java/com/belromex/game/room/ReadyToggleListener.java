/*
 * Flips the owner's ready flag on a drag and sets readyDirty so the panel's next update sends a
 * ready request; readyTime, stamped on turning ready, blocks further drags for three seconds.
 */
package com.belromex.game.room;

import com.belromex.game.widgets.ui.base.TouchListener;

class ReadyToggleListener
		implements TouchListener {
	final RoomWaitPanel2 owner;

	ReadyToggleListener(RoomWaitPanel2 panel) {
		this.owner = panel;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		if (this.owner.readyTime == -1L) {
			this.owner.ready = (!this.owner.ready);
			this.owner.readyDirty = true;
			if (this.owner.ready)
				this.owner.readyTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
