/*
 * Touch listener whose drag callback calls startRefining on its HorseBoilingPanel; click and
 * double-click do nothing.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class ResetListener implements TouchListener {
	final HorseBoilingPanel panel;

	ResetListener(final HorseBoilingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(final short x, final short y) {
	}

	@Override
	public void onDrag(final short x, final short y) {
		this.panel.startRefining();
	}

	@Override
	public void onDoubleClick(final short x, final short y) {
	}
}
