/*
 * Subclasses the SingleCopy message with a flag3 byte and, after each copy, its description
 * wrapped into TextLine rows.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.SingleCopy;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class TaskMessage extends SingleCopy {
	public TextLine[] lines = null;

	public byte flag3;

	public TaskMessage() {
	}

	@Override
	public void copyFrom(SingleCopy singleCopy) throws MessageProcessException {
		super.copyFrom(singleCopy);

		// Parses even when desc is null, with the same layout arguments that Goods uses.
		this.lines = RichTextParser.parseRich(this.desc, 217, 22, 18);
	}
}
