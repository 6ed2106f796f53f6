/*
 * Touch handler whose click only sets againPending on the given ShakeWindow, leaving the window to
 * act on that flag; double-clicks and drags do nothing.
 */
package com.belromex.game.equip2;

import com.belromex.game.widgets.ui.base.TouchListener;

class AgainListener implements TouchListener {
	final ShakeWindow panel;

	AgainListener(ShakeWindow panel) {
		this.panel = panel;
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

	@Override
	public void onClick(short x, short y) {
		panel.againPending = true;
	}

	@Override
	public void onDrag(short x, short y) {

	}
}
