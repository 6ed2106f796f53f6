/*
 * Opens the game scene's friend panel when the left window's friend button gets a drag callback.
 * Clicks and double clicks do nothing.
 */
package com.belromex.game.chat;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class LeftFriendListener implements TouchListener {
	final ChatWindowLeft owner;

	LeftFriendListener(ChatWindowLeft outerInstance) {
		this.owner = outerInstance;
	}

	@Override
	public void onClick(short sx, short sy) {
	}

	@Override
	public void onDrag(short sx, short sy) {
		GameController.getInstance().gameScene.friendPanel.show();
	}

	@Override
	public void onDoubleClick(short sx, short sy) {
	}
}
