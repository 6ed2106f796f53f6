/*
 * Subclasses SkillBase so that, after each copy, sceneLines holds wrapped TextLine rows of the
 * description, or of the name when there is no description.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.SkillBase;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class SceneMessage extends SkillBase {
	public TextLine[] sceneLines = null;

	public SceneMessage() {
	}

	@Override
	public void copyFrom(SkillBase base) throws MessageProcessException {
		super.copyFrom(base);
		// The name is used only when description is null. Either way sceneLines is parsed again on
		// every copy and never keeps an earlier result.
		if (this.description != null)
			this.sceneLines = RichTextParser.parseRich(this.description, 234, 22, 16);
		else
			this.sceneLines = RichTextParser.parseRich(this.name, 234, 22, 16);
	}
}
