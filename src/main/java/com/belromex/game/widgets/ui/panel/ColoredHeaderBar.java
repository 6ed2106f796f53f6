/*
 * Draws the inherited column labels in an outlined gold style, each centered in its column while x
 * advances by that column's width.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.render.Graphics;

/**
 * 彩色列名
 */
public class ColoredHeaderBar extends HeaderBar {

	public void drawLabels(Graphics g, int x, int y){
		for (int i = 0; i < labels.length; i++) {
			g.drawOutlinedText(labels[i], x+(columnWidths[i]>>1), y+23, 0xFFFCDB7B, 3);
			x += columnWidths[i];
		}
	}
}
