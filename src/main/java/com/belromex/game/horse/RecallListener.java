/*
 * Relays drags on the mount panel's slot-3 button to MountPanel.onRideAction; click and
 * double-click events are accepted and ignored.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class RecallListener implements TouchListener {

	RecallListener(MountPanel mountPanel) {
		owner = mountPanel;
	}

	@Override
	public void onDrag(short x, short y) {
		owner.onRideAction();
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	final MountPanel owner;
}
