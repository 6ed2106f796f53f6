/*
 * Dialog button handler that, when pressed, passes the dialog's buddy entry to the channel panel's
 * sendDirectMessage through the adapter's chat manager.
 */
package com.belromex.game.chatting.adapter;

import android.content.DialogInterface;

import com.belromex.game.chatting.ChatEntry;

class ConfirmDeleteListener extends BuddyDialogListener {

	final BuddyListAdapter adapter2;

	ConfirmDeleteListener(BuddyListAdapter adapter, ChatEntry buddy) {
		super(adapter, buddy);
		adapter2 = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter2.chatManager.getChannelPanel().sendDirectMessage(buddy);
	}

}
