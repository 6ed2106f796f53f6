/*
 * Sends the seed refresh request when its button reports a drag; click and double-click do
 * nothing.
 */
package com.belromex.game.widgets.ui.minigame.liandan;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class RefreshButtonListener implements TouchListener {
	final AlchemyPillWindow window;

	RefreshButtonListener(AlchemyPillWindow owner) {
		window = owner;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		GameController.getInstance().sendRequest.sendRefreshSeed();
	}

}
