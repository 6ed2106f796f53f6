/*
 * Handler for the mail item in the long-press menu. It closes the shared popup and the chat
 * dialog, then passes the tagged message's sender name to the game scene's mail window loadSprite.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;

import com.belromex.game.GameController;
import com.belromex.game.chatting.ChatDialog;
import com.belromex.game.chatting.MessageEntity;
import com.belromex.game.chatting.ClickViewHolder;

class SendMailMenuClickListener extends ClickViewHolder {
    final ChatListAdapter owner;

    SendMailMenuClickListener(ChatListAdapter entryAdapter, Object tag) {
        super(tag);
        owner = entryAdapter;
    }

    public void onClick(View arg0) {
        ChatListAdapter.menu.dismiss();
        ChatDialog w = owner.chatManager.getChatDialog();
        // The chat dialog is cancelled before the mail window is loaded.
        w.cancel();

        MessageEntity msg = (MessageEntity) tag;
        GameController.getInstance().gameScene.mailWindow.loadSprite(msg.getSenderName());
    }
}
