/*
 * Swaps the right chat window back to the left one on a drag callback. Other callbacks do nothing.
 */
package com.belromex.game.chat;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class RightFullScreenListener implements TouchListener {
	final ChatWindowRight owner;

	RightFullScreenListener(ChatWindowRight outerInstance) {
		this.owner = outerInstance;
	}

	@Override
	public void onClick(short sx, short sy) {
	}

	@Override
	public void onDrag(short sx, short sy) {
		// Closing first means the two chat windows are never shown together.
		owner.requestClose();
		GameController.getInstance().gameScene.chatWindowLeft.show();
	}

	@Override
	public void onDoubleClick(short sx, short sy) {
	}
}
