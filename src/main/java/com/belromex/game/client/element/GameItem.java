/*
 * Holds one item's id, texts, stack counts and an optional sprite. reset clears the texts and
 * disposes of the sprite.
 */
package com.belromex.game.client.element;

import com.gartaro.engine.sprite.SpritePlayer;

public class GameItem {
	public long itemId;
	public String title = null;

	public byte flags;

	public byte kind;
	public short stackSize = 1;

	public int maxStack = 1000;

	public byte grade;
	public String content = null;

	public String icon = null;

	public SpritePlayer imageHolder = null;

	public void reset() {
		this.title = null;
		this.content = null;

		// The sprite is disposed of before the field is nulled, so a second reset call skips
		// disposal.
		if (this.imageHolder != null) {
			this.imageHolder.dispose();
			this.imageHolder = null;
		}
	}
}
