package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class RideListener implements TouchListener {

	RideListener(MountPanel mountPanel) {
		owner = mountPanel;
	}

	/**
	 * A drag requests the default mount only when the role is ready; otherwise a message is shown.
	 */
	@Override
	public void onDrag(short arg0, short arg1) {
		owner.onRideStart();
	}

	@Override
	public void onClick(short arg0, short arg1) {
	}

	@Override
	public void onDoubleClick(short arg0, short arg1) {
	}

	final MountPanel owner;
}
