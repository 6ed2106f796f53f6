package com.gartaro.engine.render;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Text metrics of one Paint: the size in pixels, string and character widths, the line height and
 * the baseline (the distance from the top of a line to where its glyphs stand). The default font
 * is shared (RichTextParser.metrics measures with it), so a caller sets the size before measuring.
 */
public class Font {

	private static Font defaultFont;

	// the logical screen the fonts are sized for
	private static int screenWidth;
	private static int screenHeight;

	private final Paint paint;

	public Font() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(16);
	}

	public static synchronized Font getDefault() {
		if (defaultFont == null) {
			defaultFont = new Font();
		}
		return defaultFont;
	}

	/**
	 * Records the screen size and sets the default font back to the given text size.
	 */
	public static void resetScreen(int width, int height, int textSize) {
		screenWidth = width;
		screenHeight = height;
		getDefault().setTextSize(textSize);
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setTextSize(int size) {
		applyTextSize(paint, size);
	}

	/**
	 * Sizes the given paint as this font sizes text.
	 */
	public void applyTextSize(Paint p, int size) {
		p.setTextSize(size);
	}

	public int stringWidth(String str) {
		return str == null ? 0 : (int) Math.ceil(paint.measureText(str));
	}

	public int charWidth(char ch) {
		return (int) Math.ceil(paint.measureText(String.valueOf(ch)));
	}

	/**
	 * Line height: from the highest ascent to the lowest descent, at least the text size.
	 */
	public int getHeight() {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		return Math.max(fm.descent - fm.ascent, (int) Math.ceil(paint.getTextSize()));
	}

	public int getBaseline() {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int ascent = -fm.ascent;
		// Without metrics (no font engine) the glyphs stand on the lower fifth of the line.
		return ascent > 0 ? ascent : getHeight() * 4 / 5;
	}
}
