/*
 * Relays a drag on the activity icon to ActivityMainWindow.dismissTip, which opens the hub; clicks
 * and double-clicks do nothing.
 */
package com.belromex.game.widgets.ui.minigame;

import com.belromex.game.widgets.ui.base.TouchListener;

 class ActivityMainWindowCallback implements TouchListener {
	final ActivityMainWindow window;
	
	ActivityMainWindowCallback(ActivityMainWindow window) {
		this.window = window;
	}
	
	@Override
	public void onDrag(short x, short y) {
		window.dismissTip();
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

}
