/*
 * Touch listener for the package widget's pause button; onDrag only sets pauseRequested, which the
 * widget's next onUpdate handles.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class PauseListener implements TouchListener {
	final PackageWidget owner;

	PauseListener(PackageWidget packageWidget) {
		owner = packageWidget;
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		owner.pauseRequested = true;
	}
}
