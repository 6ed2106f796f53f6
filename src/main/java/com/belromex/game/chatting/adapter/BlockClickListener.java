package com.belromex.game.chatting.adapter;

import android.view.View;

import com.belromex.game.GameController;
import com.belromex.game.chatting.ChatEntry;
import com.belromex.game.chatting.ClickViewHolder;

class BlockClickListener extends ClickViewHolder {

	final BuddyListAdapter adapter;

	BlockClickListener(BuddyListAdapter adapter, Object tag) {
		super(tag);
		this.adapter = adapter;
	}

	/**
	 * Closes the menu and the chat window, then opens the mail window addressed by display name rather than id.
	 */
	@Override
	public void onClick(View v) {
		BuddyListAdapter.menu.dismiss();
		adapter.chatManager.getChatDialog().cancel();
		ChatEntry buddy = (ChatEntry) tag;
		GameController controller = GameController.getInstance();
		controller.gameScene.mailWindow.loadSprite(buddy.getName());
	}

}
