/*
 * A timed label. setText lays the text out in at most three lines of 145 pixels and restarts the
 * timer. update flags the label expired once duration ms have passed, and render draws a framed
 * box above the given point with a small arrow below it.
 */
package com.belromex.game.role;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextElement;
import com.belromex.game.text.TextLine;

public class NameTag {
	String text;

	TextLine[] lines;

	long createTime;

	long duration;

	private boolean expired = false;

	public NameTag(String text, long duration) {
		setText(text, duration);
	}

	public boolean isExpired() {
		return expired;
	}

	public void update() {
		if (!expired) {
			long passed = System.currentTimeMillis() - createTime;
			if (passed > duration) {
				expired = true;
			}
		}
	}

	/**
	 * The box is 145 wide starting at x-72, with 20 pixels per line, and ends at y: two lines at y
	 * 300 span 260 to 300. The arrow spans x-8 to x+8 at y and points down to y+14.
	 */
	public void render(Graphics g, int x, int y) {
		// x = screen x

		int left = x - 72;
		int height = lines.length * 20;
		int top = y - height;

		g.setColor(0xaf000000);
		g.drawFrame(left, top, 145, height);

		int topArrow = y;
		int arrowWidth = 8;
		int arrowHeight = 8 + 6;

		g.drawPatch(x - arrowWidth, topArrow, x + arrowWidth, topArrow, x,
				topArrow + arrowHeight);

		RichTextParser.drawRichAligned(g, lines, left, top - 15, 20);

	}

	public void setText(String text, long duration) {
		this.text = text;
		TextLine[] newlines = RichTextParser.parseRich(this.text, 145, 20, 18);

		// keep at most three lines; the third is laid out again, narrowed by the width of "..."
		if (newlines.length > 3) {
			String concat = "";
			TextElement element;
			TextLine line = newlines[2];
			for (int i = 0; i < line.elements.size(); i++) {
				element = (TextElement) line.elements.get(i);

				concat += element.text;
			}
			// Sets the measuring size to the 18 used for layout, so the measured width of "..."
			// matches the text.
			RichTextParser.metrics.setTextSize(18);

			// Only the first line of this relayout is kept, so any text beyond the narrowed width
			// is dropped before the "..." is added.
			newlines[2] = RichTextParser.parseRich(concat, 145
					- RichTextParser.metrics.stringWidth("..."), 20, 18)[0];
			TextElement elm = RichTextParser.makeText("...", -1, 18);
			newlines[2].elements.add(elm);
		}

		int length = newlines.length;
		if (length > 3) {
			length = 3;
		}
		lines = new TextLine[length];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = newlines[i];
		}
		createTime = System.currentTimeMillis();
		this.duration = duration;
		expired = false;
	}
}
