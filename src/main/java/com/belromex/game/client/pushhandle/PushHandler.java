/*
 * Common contract for server push handlers: a handler receives the decoded message and may throw
 * MessageProcessException.
 */
package com.belromex.game.client.pushhandle;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public interface PushHandler {
	void handle(AbstractMessage msg) throws MessageProcessException;
}
