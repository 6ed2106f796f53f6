/*
 * Menu handler that casts the row's tag to RelationPlayer and shows a SendFlowerDialog for it.
 * Unlike the sibling menu handlers, it does not dismiss the shared menu.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;

import com.gartaro.game.message.RelationPlayer;
import com.belromex.game.chatting.ClickViewHolder;
import com.belromex.game.chatting.SendFlowerDialog;

class SendMailClickListener extends ClickViewHolder {

	final BuddyListAdapter adapter;

	SendMailClickListener(BuddyListAdapter adapter, Object tag) {
		super(tag);
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		RelationPlayer buddy = (RelationPlayer) tag;
		new SendFlowerDialog(adapter.context, buddy).show();
	}

}
