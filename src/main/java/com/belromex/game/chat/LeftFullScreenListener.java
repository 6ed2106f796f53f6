/*
 * Swaps the left chat window for the right one on a drag callback. Other callbacks do nothing.
 */
package com.belromex.game.chat;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class LeftFullScreenListener implements TouchListener {
	final ChatWindowLeft owner;

	LeftFullScreenListener(ChatWindowLeft outerInstance) {
		this.owner = outerInstance;
	}

	@Override
	public void onClick(short sx, short sy) {
	}

	@Override
	public void onDrag(short sx, short sy) {
		// The owner is closed before the right window is shown, so only one chat window stays
		// open.
		owner.requestClose();
		GameController.getInstance().gameScene.chatWindowRight.show();
	}

	@Override
	public void onDoubleClick(short sx, short sy) {
	}

}
