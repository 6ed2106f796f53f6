/*
 * Passes content list long clicks to the chat dialog's adapter and returns its result, which tells
 * the list whether the long click was consumed.
 */
package com.belromex.game.chatting;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final ChatDialog chatDialog;
	
	ItemLongClickListener(ChatDialog chatDialog)
	{
		this.chatDialog = chatDialog;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		return chatDialog.controller.onItemLongClick(parent, view, position, id);
	}
}
