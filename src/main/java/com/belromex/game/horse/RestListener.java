package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class RestListener implements TouchListener {

	RestListener(MountPanel mountPanel) {
		owner = mountPanel;
	}

	/**
	 * The rest button runs the same onRideStart path as the ride button.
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
