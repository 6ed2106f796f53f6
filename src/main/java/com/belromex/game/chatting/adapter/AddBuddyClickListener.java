/*
 * Menu handler for one buddy row. It closes the shared menu, then passes the row's tagged entry to
 * the channel panel's sendWhisperTo.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;

import com.belromex.game.chatting.ChatEntry;
import com.belromex.game.chatting.ClickViewHolder;

class AddBuddyClickListener extends ClickViewHolder {

	final BuddyListAdapter adapter;

	AddBuddyClickListener(BuddyListAdapter adapter, Object tag) {
		super(tag);
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		BuddyListAdapter.menu.dismiss();
		// The tag must be a ChatEntry, or this cast throws.
		ChatEntry buddy = (ChatEntry) tag;
		adapter.chatManager.getChannelPanel().sendWhisperTo(buddy);
	}

}
