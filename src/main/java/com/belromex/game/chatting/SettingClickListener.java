/*
 * Swaps the chat dialog for its settings dialog: the chat dialog is cancelled first, then settings
 * are shown.
 */
package com.belromex.game.chatting;

import android.view.View;

class SettingClickListener implements View.OnClickListener
{
	final ChatDialog chatDialog;
	
	SettingClickListener(ChatDialog chatDialog)
	{
		this.chatDialog = chatDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		this.chatDialog.cancel();
		this.chatDialog.shortcutDialog.show();
	}
}
