/*
 * Passes every content list item click, with its parent, view, position and id unchanged, straight
 * to the chat dialog's adapter.
 */
package com.belromex.game.chatting;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener
{
	final ChatDialog chatDialog;
	
	ItemClickListener(ChatDialog chatDialog)
	{
		this.chatDialog = chatDialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		chatDialog.controller.onItemClick(parent, view, position, id);
	}
}
