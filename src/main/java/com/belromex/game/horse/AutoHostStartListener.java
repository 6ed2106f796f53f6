/*
 * Touch listener for the auto-host start button. Its drag callback calls startAutoHost on its
 * panel; click and double-click do nothing.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class AutoHostStartListener implements TouchListener {
	final AutoHostPanel panel;

	AutoHostStartListener(final AutoHostPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(final short x, final short y) {
	}

	@Override
	public void onDrag(final short x, final short y) {
		this.panel.startAutoHost();
	}

	@Override
	public void onDoubleClick(final short x, final short y) {
	}
}
