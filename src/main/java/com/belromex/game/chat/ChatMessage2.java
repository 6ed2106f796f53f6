/*
 * Pairs a player id with a name for tagging private-chat recipients.
 */
package com.belromex.game.chat;

public class ChatMessage2 {
	long playerId;
	String playerName;

	public ChatMessage2(long pid, String name) {
		this.playerId = pid;
		this.playerName = name;
	}
}
