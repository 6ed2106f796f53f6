/*
 * Forwards a drag on its widget to AppState.requestRecharge, without using the touch coordinates
 * or the stored controller; click and double-click do nothing.
 */
package com.belromex.game;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class RechargeButtonListener implements TouchListener {
	final GameController controller;

	RechargeButtonListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onDrag(short x, short y) {
		AppState.requestRecharge();
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
