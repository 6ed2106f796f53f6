/*
 * A touch listener tied to a PackageWindow whose callbacks are all empty, so every touch it
 * receives has no effect.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class ConfirmBlankListenerB implements TouchListener {
	@Override
	public void onDoubleClick(short x, short y) {
	}
	@Override
	public void onClick(short x, short y) {
	}
	@Override
	public void onDrag(short x, short y) {
	}
	ConfirmBlankListenerB(PackageWindow window) {
		this.window=window;
	}
	final PackageWindow window;
}
