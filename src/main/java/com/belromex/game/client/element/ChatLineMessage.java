/*
 * Subclasses RefineBucketMessage so that, after each copy, its description is kept as wrapped
 * TextLine rows in lines.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.RefineBucketMessage;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class ChatLineMessage extends RefineBucketMessage {
	public TextLine[] lines = null;

	public ChatLineMessage() {
	}

	@Override
	public void copyFrom(RefineBucketMessage refineBucketMessage) throws MessageProcessException {
		super.copyFrom(refineBucketMessage);
		// Parses with no null check, unlike ActionMessage and SceneMessage, so a null description
		// is passed on to the parser.
		this.lines = RichTextParser.parseRich(this.description, 217, 20, 16);
	}
}
