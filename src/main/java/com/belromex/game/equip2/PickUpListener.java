/*
 * Touch handler whose click only sets pickUpPending on the given ShakeWindow for the window to
 * handle; double-clicks and drags do nothing.
 */
package com.belromex.game.equip2;

import com.belromex.game.widgets.ui.base.TouchListener;

class PickUpListener implements TouchListener {
	final ShakeWindow panel;

	PickUpListener(ShakeWindow panel) {
		this.panel = panel;
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

	@Override
	public void onClick(short x, short y) {
		panel.pickUpPending = true;
	}

	@Override
	public void onDrag(short x, short y) {

	}
}
