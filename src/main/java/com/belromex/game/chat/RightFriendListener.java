/*
 * On a drag callback, shows the friend panel, closes the right window, and opens the left one, so
 * the friend list appears beside the smaller chat window.
 */
package com.belromex.game.chat;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class RightFriendListener implements TouchListener {
	final ChatWindowRight owner;

	RightFriendListener(ChatWindowRight outerInstance) {
		this.owner = outerInstance;
	}

	@Override
	public void onClick(short sx, short sy) {
	}

	@Override
	public void onDrag(short sx, short sy) {
		GameController.getInstance().gameScene.friendPanel.show();
		owner.requestClose();
		GameController.getInstance().gameScene.chatWindowLeft.show();
	}

	@Override
	public void onDoubleClick(short sx, short sy) {
	}
}
