/*
 * Draws a LabelWidget's text centered in its width and height with the inherited size and color,
 * after a gold drawRect call at the bottom edge, startY + height.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;

public class FilledRectWidget extends LabelWidget {

	public FilledRectWidget(String text) {
		super(text);
	}

	@Override
	public void drawLabel(Graphics g, int startX, int startY, AffineTransform af) {
		
		g.setColor(0xffECCB6B);
		g.drawRect(startX, startY + height, startX + width, startY + height);
		
		// Half width and height added to the origin, e.g. width 200 and height 40 at (10, 20)
		// centers the text at (110, 40).
		int centerX = (width >> 1) + startX;
		int centerY = (height >> 1) + startY;
		
		g.setTextSize(fontSize);
		g.setColor(textColor);
		g.drawText(text, centerX, centerY, 3);
	}
}
