/*
 * Relays a drag on its SealPanel button to onSealClicked on that panel; click and double-click
 * events are accepted and ignored.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class ReleaseRefreshListener implements TouchListener {

	ReleaseRefreshListener(SealPanel panel) {
		owner = panel;
	}

	@Override
	public void onDrag(short x, short y) {
		owner.onSealClicked();
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	final SealPanel owner;
}
