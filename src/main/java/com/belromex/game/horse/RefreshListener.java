/*
 * Touch listener whose drag callback calls cancelBoiling on its HorseBoilingPanel; click and
 * double-click are ignored.
 */
package com.belromex.game.horse;

import com.belromex.game.widgets.ui.base.TouchListener;

class RefreshListener implements TouchListener {
	final HorseBoilingPanel panel;

	RefreshListener(final HorseBoilingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(final short x, final short y) {
	}

	@Override
	public void onDrag(final short x, final short y) {
		this.panel.cancelBoiling();
	}

	@Override
	public void onDoubleClick(final short x, final short y) {
	}
}
