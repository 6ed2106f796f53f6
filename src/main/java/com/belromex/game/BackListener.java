/*
 * Exits the game through the controller singleton on a drag, whatever state the loading scene is
 * in.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class BackListener implements TouchListener {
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

	BackListener(ResourceLoadingScene game) {
		owner = game;
	}
}
