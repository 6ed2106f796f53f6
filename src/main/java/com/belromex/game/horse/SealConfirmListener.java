/*
 * Listener for SealPanel's pending-mount icon. On drag it calls onSealClicked, the same action as
 * SealBackListener; the other callbacks are empty.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class SealConfirmListener implements TouchListener {
	final SealPanel panel;

	SealConfirmListener(final SealPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(final short x, final short y) {
	}

	@Override
	public void onDrag(final short x, final short y) {
		this.panel.onSealClicked();
	}

	@Override
	public void onDoubleClick(final short x, final short y) {
	}
}
