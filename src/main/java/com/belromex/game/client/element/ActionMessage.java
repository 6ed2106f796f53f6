/*
 * Subclasses the EquipHole message so that, after each copy, its effect text is also kept as
 * wrapped TextLine rows.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.EquipHole;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class ActionMessage extends EquipHole {
	public TextLine[] effects = null;

	public ActionMessage() {
	}

	@Override
	public void copyFrom(EquipHole equipHole) throws MessageProcessException {
		super.copyFrom(equipHole);
		// When effect is null, parsing is skipped and effects keeps what it held before, which is
		// null on a new object.
		if (this.effect != null)
			this.effects = RichTextParser.parseRich(this.effect, 217, 20, 16);
	}
}
