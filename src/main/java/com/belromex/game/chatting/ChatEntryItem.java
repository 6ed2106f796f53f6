/*
 * Pairs a ChatEntry with channel data copied from the given ChatItem.
 */
package com.belromex.game.chatting;

public class ChatEntryItem extends ChatItem {
	
	private ChatEntry entry;

	public ChatEntryItem(ChatEntry entry, ChatItem channelItem) {
		super(channelItem);
		this.entry = entry;
	}

	public ChatEntry getEntry() {
		return entry;
	}

}
