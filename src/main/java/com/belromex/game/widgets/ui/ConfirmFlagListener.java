/*
 * The only effect of this listener is setting the PackageWindow's refreshAttributes flag from
 * onDrag. Click and double-click are ignored.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class ConfirmFlagListener implements TouchListener {
	@Override
	public void onDoubleClick(short x, short y) {	
	}
	@Override
	public void onClick(short x, short y) {
	}
	@Override
	public void onDrag(short x, short y) {
		window.refreshAttributes = true;	
	}

	ConfirmFlagListener(PackageWindow window) {
		this.window=window;
	}
	final PackageWindow window;
}
