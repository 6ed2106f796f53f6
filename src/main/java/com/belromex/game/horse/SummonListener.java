package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class SummonListener implements TouchListener {

	SummonListener(MountPanel mountPanel) {
		owner = mountPanel;
	}

	/**
	 * Dragging the first head button requests riding the role's current mount, by its id.
	 */
	@Override
	public void onDrag(short arg0, short arg1) {
		owner.onSummonAction();
	}

	@Override
	public void onClick(short arg0, short arg1) {
	}

	@Override
	public void onDoubleClick(short arg0, short arg1) {
	}

	final MountPanel owner;
}
