/*
 * Shared base for delete-dialog button handlers, holding the adapter and the buddy entry the
 * dialog is about.
 */
package com.belromex.game.chatting.adapter;

import android.content.DialogInterface;

import com.belromex.game.chatting.ChatEntry;

abstract class BuddyDialogListener implements DialogInterface.OnClickListener {

	final BuddyListAdapter adapter;
	ChatEntry buddy;

	BuddyDialogListener(BuddyListAdapter adapter, ChatEntry buddy) {
		this.adapter =adapter;
		this.buddy = buddy;
	}

}
