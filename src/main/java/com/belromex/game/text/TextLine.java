/*
 * One row of rich text: elements drawn left to right, each at the previous x plus the previous
 * width, with the whole row shifted by align inside maxWidth.
 */
package com.belromex.game.text;

import com.gartaro.engine.render.Graphics;

import java.util.ArrayList;
import java.util.Iterator;

public class TextLine {
	public ArrayList elements;
	public int maxWidth;
	public int width;
	public int height;
	public byte align;

	public TextLine() {
		super();
		this.elements = new ArrayList();
		this.align = 0;
	}

	public void addElement(TextElement element) {
		this.elements.add(element);
		// width is the sum of element widths and stays correct only when elements are added
		// through this method.
		this.width += element.width;
	}

	public void drawRow(Graphics graphics, int x, int y,
			int anchor, boolean underlined) {
		// 1 centers the row, 2 aligns it right
		if (this.align == 1)
			x += this.maxWidth - this.width >> 1;
		else if (this.align == 2)
			x += this.maxWidth - this.width;
		Iterator iterator = this.elements.iterator();
		while (iterator.hasNext()) {
			TextElement textElement = (TextElement) iterator.next();
			textElement.drawText(graphics, x, y,
					anchor, underlined);
			x += textElement.width;
		}
	}
}
