package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class RecallListener implements TouchListener {

	RecallListener(MountPanel mountPanel) {
		owner = mountPanel;
	}

	/**
	 * A drag runs onRideAction, which mounts if a mount is out or refreshes the auto state while
	 * riding.
	 */
	@Override
	public void onDrag(short arg0, short arg1) {
		owner.onRideAction();
	}

	@Override
	public void onClick(short arg0, short arg1) {
	}

	@Override
	public void onDoubleClick(short arg0, short arg1) {
	}

	final MountPanel owner;
}
