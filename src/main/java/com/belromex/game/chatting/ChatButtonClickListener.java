/*
 * Forwards each channel tab click to the adapter, which selects by the clicked button's view id.
 */
package com.belromex.game.chatting;

import android.view.View;

class ChatButtonClickListener implements View.OnClickListener
{
	final ChatDialog chatDialog;
	
	ChatButtonClickListener(ChatDialog chatDialog)
	{
		this.chatDialog = chatDialog;
	}
	
	@Override
    public void onClick(View v)
    {
    	chatDialog.controller.selectById(v.getId());
    }
}
