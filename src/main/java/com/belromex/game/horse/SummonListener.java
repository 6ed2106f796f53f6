/*
 * Relays drags on the mount panel's first button to MountPanel.onSummonAction, which requests
 * riding the player's current mount; click events are ignored.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class SummonListener implements TouchListener {

	SummonListener(MountPanel mountPanel) {
		owner = mountPanel;
	}

	@Override
	public void onDrag(short x, short y) {
		owner.onSummonAction();
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	final MountPanel owner;
}
