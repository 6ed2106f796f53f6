/*
 * Cancels the chat dialog when its close button is clicked; nothing else is done here.
 */
package com.belromex.game.chatting;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener
{
	final ChatDialog chatDialog;
	
	CloseClickListener2(ChatDialog chatDialog)
	{
		this.chatDialog = chatDialog;
	}
	
	@Override
	public void onClick(View view)
	{
		this.chatDialog.cancel();
	}
}
