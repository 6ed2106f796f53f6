/*
 * Touch listener tied to a MiniMap: its drag callback shows the game scene's rank manager, while
 * its click and double-click callbacks do nothing.
 */
package com.belromex.game.mapui;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class ActionListener implements TouchListener {
	final MiniMap owner;

	ActionListener(MiniMap miniMap) {
		owner = miniMap;
	}

	@Override
	public void onDrag(short dx, short dy) {
		GameController.getInstance().gameScene.rankManager.show();
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

	@Override
	public void onClick(short x, short y) {

	}
	
}
