/*
 * Relays drags on the mount panel's slot-4 button to MountPanel.onRideStart, the same target as
 * RideListener; click and double-click events are ignored.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class RestListener implements TouchListener {

	RestListener(MountPanel mountPanel) {
		owner = mountPanel;
	}

	@Override
	public void onDrag(short x, short y) {
		owner.onRideStart();
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	final MountPanel owner;
}
