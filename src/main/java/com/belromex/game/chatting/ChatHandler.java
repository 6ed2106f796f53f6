/*
 * Applies updates to the chat adapter on the thread that created the dialog:
 * ChatDialog.sendMessage posts a code with a payload, and handleMessage casts the payload to the
 * type that code expects and calls the matching controller method. Codes 100 and 9 carry no
 * payload and select type -1 or 0, and unknown codes are ignored.
 */
package com.belromex.game.chatting;

import android.os.Handler;
import android.os.Message;

import com.gartaro.game.message.ApplicantRequest;
import com.gartaro.game.message.ChatMessage;
import com.gartaro.game.message.RelationChangeMessage;
import com.gartaro.game.message.RelationChangeResponse;
import com.gartaro.game.message.RelationPlayer;
import com.gartaro.game.message.RelationRenameMessage;

import java.util.Collection;

class ChatHandler extends Handler
{
	final ChatDialog chatDialog;
	
	ChatHandler(ChatDialog chatDialog)
	{
		this.chatDialog = chatDialog;
	}
	
	@Override
	public void handleMessage(Message action)
	{
		// Each payload must be of the type its case casts to, or a ClassCastException is thrown
		// here on the handler's thread.
		switch (action.what)
		{
			case 1:
				ChatMessage cmsg = (ChatMessage)action.obj;
				// The network ChatMessage is wrapped in a MessageEntity before the
				// adapter sees it.
				com.belromex.game.chatting.MessageEntity chatMessage = new com.belromex.game.chatting.MessageEntity(cmsg);
				chatDialog.controller.handleMessage(chatMessage);
				break;
			case 2:
				Collection inserted = (Collection)action.obj;
				chatDialog.controller.addItems(inserted);
				break;
			case 3:
				Collection deleted = (Collection)action.obj;
				chatDialog.controller.removeItems(deleted);
				break;
			case 4:
				Collection updated = (Collection)action.obj;
				chatDialog.controller.updateItems(updated);
				break;
			case 5:
				RelationChangeResponse msg = (RelationChangeResponse)action.obj;
				chatDialog.controller.handleReply(null, msg);
				break;
			case 6:
				RelationChangeMessage msg2 = (RelationChangeMessage)action.obj;
				chatDialog.controller.applyUpdate(msg2);
				break;
			case 7:
				ApplicantRequest msg3 = (ApplicantRequest)action.obj;
				chatDialog.controller.applyHistory(msg3);
				break;
			case 8:
				RelationPlayer friendInfo = (RelationPlayer)action.obj;
				chatDialog.controller.handlePacket(friendInfo);
				break;
			// This is the code ChatDialog's constructor queues for the initial channel selection.
			case 100:
				chatDialog.controller.selectType((byte)-1);
				break;
			case 9:
				chatDialog.controller.selectType((byte)0);
				break;
			case 10:
				RelationRenameMessage friendInfo2 = (RelationRenameMessage)action.obj;
				chatDialog.controller.applyEvent(friendInfo2);
			default:
		}
	}
}
