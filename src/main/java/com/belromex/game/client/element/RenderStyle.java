/*
 * Text drawing settings: position, box size, font, size, line spacing and style bytes. align, bold
 * and italic start at 1 and underline at 0.
 */
package com.belromex.game.client.element;

public class RenderStyle {
	public String text = null;
	public String fontName;
	public int x;
	public int y;
	public int fontSize = 20;

	public int lineSpacing = 10;

	public int width;
	public int height;
	public byte align = 1;

	public byte bold = 1;

	public byte italic = 1;

	public byte underline = 0;
}
