/*
 * Touch listener shared by both marriage buttons; it keeps the window as owner, and all three of
 * its handlers are empty.
 */
package com.belromex.game.widgets.ui.marry;

import com.belromex.game.widgets.ui.base.TouchListener;

class OperateButtonListener implements TouchListener{
	final MarryRequestWindow owner;

	OperateButtonListener(MarryRequestWindow onwer) {
		this.owner = onwer;
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}
}
