/*
 * Base row piece: a text run with its color (default -1), its size as lineHeight (default 23,
 * passed to setTextSize) and its measured width. Icon and rule subclasses override draw.
 */
package com.belromex.game.text;

import com.gartaro.engine.render.Graphics;

public class TextElement {
	public int width;
	public int color;
	public String text;
	public int lineHeight;

	public TextElement() {
		super();
		this.color = -1;
		this.lineHeight = 23;
	}

	public void draw(Graphics graphics, int x, int y,
			int anchor) {

		graphics.setColor(this.color & -1);
		graphics.setTextSize(this.lineHeight);
		graphics.drawText(this.text, x, y, anchor);
	}

	public void drawText(Graphics graphics, int x, int y,
			int anchor, boolean underlined) {
		if (underlined) {
			graphics.setColor(this.color & -1);
			graphics.setTextSize(this.lineHeight);
			if (this.text != null && !this.text.equals("")) {
				graphics.drawText(this.text, x, y, anchor);
				switch (anchor) {
				case 6:
					int underlineY = y + 2;
					graphics.setColor(-65536);
					graphics.drawRect(x, underlineY,
							x
									+ graphics.getFont().stringWidth(this.text), underlineY);
					break;
				}
			}
		} else
			draw(graphics, x, y, anchor);
	}
}
