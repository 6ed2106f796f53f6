/*
 * Touch listener bound to an EmbedEquipWindow. Click, double-click and drag all do nothing, so the
 * slot it is attached to never responds.
 */
package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

class ExtendSlotListener implements TouchListener {
	final EmbedEquipWindow window;

	ExtendSlotListener(EmbedEquipWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(short arg0, short arg1) {

	}

	@Override
	public void onDoubleClick(short arg0, short arg1) {

	}

	@Override
	public void onDrag(short arg0, short arg1) {

	}
}
