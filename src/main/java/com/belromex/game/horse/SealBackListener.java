/*
 * Listener for the labelled seal button. On drag it calls the panel's onSealClicked; the other
 * callbacks are empty.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class SealBackListener implements TouchListener {
	final SealPanel panel;

	SealBackListener(final SealPanel panel) {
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
