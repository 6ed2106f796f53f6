/*
 * Touch listener bound to an EmbedEquipWindow. Every callback is empty, so it only keeps a
 * reference to the window.
 */
package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

class ExtendRowListener implements TouchListener {
	final EmbedEquipWindow window;

	ExtendRowListener(EmbedEquipWindow window) {
		this.window = window;
	}

	public void onClick(short x, short y) {
	}

	public void onDrag(short x, short y) {
	}

	public void onDoubleClick(short x, short y) {
	}
}
