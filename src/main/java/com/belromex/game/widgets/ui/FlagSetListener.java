/*
 * On onDrag, sets pendingRefresh on the WeiboShareWindow, but only while its stateFlag is 9. In
 * any other state, and on click or double-click, nothing happens.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class FlagSetListener implements TouchListener {
	@Override
	public void onClick(short x, short y) {
		
	}
	@Override
	public void onDrag(short x, short y) {
		if (window.stateFlag == 9) {
			window.pendingRefresh = true;
		}
		
	}
	@Override
	public void onDoubleClick(short x, short y) {
		
	}
	FlagSetListener(WeiboShareWindow weiboShareWindow) {
		window=weiboShareWindow;
	}
	
	final WeiboShareWindow window;
}
