/*
 * Dialog button handler whose onClick is empty, so pressing it runs no code of its own; it keeps a
 * second adapter reference.
 */
package com.belromex.game.chatting.adapter;

import android.content.DialogInterface;

import com.belromex.game.chatting.ChatEntry;

class CancelDeleteListener extends BuddyDialogListener {

	final BuddyListAdapter adapter3;

	CancelDeleteListener(BuddyListAdapter adapter, ChatEntry buddy) {
		super(adapter, buddy);
		adapter3 = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
