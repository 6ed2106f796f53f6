/*
 * Exits the game through the controller singleton on a drag, the same way BackListener does.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class ReturnListener implements TouchListener {
	final ResourceLoadingScene owner;

	@Override
	public void onDrag(short x, short y) {
		GameController.getInstance().exitGame();
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	ReturnListener(ResourceLoadingScene game) {
		owner = game;
	}
}
