/*
 * Sends one play request when the start button reports a drag; clicks and double-clicks are
 * ignored.
 */
package com.belromex.game.widgets.ui.minigame.yaoqianshu;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class StartButtonListener implements TouchListener {
	final YaoqianshuGameWindow window;

	StartButtonListener(YaoqianshuGameWindow owner) {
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
		GameController.getInstance().sendRequest.sendPlayOnce();
	}
}
