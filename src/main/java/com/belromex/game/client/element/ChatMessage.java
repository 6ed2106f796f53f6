/*
 * PveOptionMessage subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.PveOptionMessage;

public class ChatMessage extends PveOptionMessage {
	public ChatMessage() {
	}
}
