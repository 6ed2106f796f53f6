/*
 * Relays drags on the mount panel's slot-2 button to MountPanel.onRideStart; click and
 * double-click events are accepted and ignored.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class RideListener implements TouchListener {

	RideListener(MountPanel mountPanel) {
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
