/*
 * On a drag, passes a fixed web address to AppState.sendObjectMessage with kind 1; the touch
 * coordinates and stored controller are unused, and click and double-click do nothing.
 */
package com.belromex.game;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class GamePortalListener implements TouchListener {
	final GameController controller;

	GamePortalListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onDrag(short x, short y) {
		String str = "http://game.10086.cn/a";
		AppState.sendObjectMessage(str, (byte) 1);
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
