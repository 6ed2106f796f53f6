/*
 * Menu handler that closes the shared menu, then builds the adapter's delete dialog for the row's
 * tagged ChatEntry and shows it.
 */
package com.belromex.game.chatting.adapter;

import android.app.Dialog;
import android.view.View;

import com.belromex.game.chatting.ChatEntry;
import com.belromex.game.chatting.ClickViewHolder;

class DeleteBuddyClickListener extends ClickViewHolder {

	final BuddyListAdapter adapter;

	DeleteBuddyClickListener(BuddyListAdapter adapter, Object tag) {
		super(tag);
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		BuddyListAdapter.menu.dismiss();
		ChatEntry buddy = (ChatEntry) tag;
		// The dialog's buttons act on this same entry.
		Dialog dialog = adapter.createDeleteDialog(buddy);
		dialog.show();
	}

}
