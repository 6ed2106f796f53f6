package com.gartaro.engine.render;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.gartaro.engine.geom.AffineTransform;

/**
 * Abstract drawing context.
 */
public abstract class Graphics {

	// identity transform
	public static final AffineTransform	IDENTITY				= AffineTransform.of(1, 0, 0, 1, 0, 0);
	public static final AffineTransform	ROTATE_90			= AffineTransform.of(0, 1, -1, 0, 0, 0);
	public static final AffineTransform	FLIP_Y				= null;
	public static final AffineTransform	ROTATE_180				= null;
	public static final AffineTransform	FLIP_X				= AffineTransform.of(-1, 1);// flip x coords
	public static final AffineTransform	ROTATE_270				= null;
	public static final AffineTransform	FLIP_DIAGONAL			= null;
	public static final AffineTransform	FLIP_ANTIDIAGONAL	= null;

	// Reused result of the anchor offset computation.
	private static Point		scratchAnchor	= new Point();

	// Render state dirty flag for subclasses.
	protected boolean			dirty				= false;

	/**
	 * Properties of current font.
	 */
	protected Paint			paint;
	protected Font				font;
	private float				textSize			= 16f; /* default text size */

	/**
	 * The clip is read through getHeight (left), getDepth (top), getWidth (width) and getState
	 * (height), and set through fillRect; GameUtils.captureClipRect and restoreClipRect save and
	 * restore it so.
	 */
	public abstract int getState();

	/**
	 * Sets the clip rectangle: drawing outside it leaves the screen as it is.
	 */
	public abstract void fillRect(int x, int y, int w, int h);

	public abstract void drawText(String str, int x, int y, int anchor);

	public abstract void drawImage(Image image, int x, int y, int anchor);

	public abstract void drawImageRegion(Image image, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor);

	/**
	 * Draws a line from (x, y) to (width, height) in the current colour and line width.
	 */
	public abstract void drawRect(int x, int y, int width, int height);

	/**
	 * Draws the outline of a rectangle in the current colour.
	 */
	public abstract void clearRect(int x, int y, int width, int height);

	public abstract void drawImageTransformed(Image image, Rect src, AffineTransform transform);

	public abstract void setLineWidth(float w);

	public abstract void setOpacity(float opacity);

	/**
	 * Draws a circular sector in the current colour: centre (m00, m10), from angle m01 to angle m11
	 * (radians, 0 straight up, turning clockwise) in steps of m02, radius m12; filled when preConcat
	 * is true, else its outline. The skill windows draw their cooldown masks so.
	 */
	public abstract void transform(double m00, double m10, double m01, double m11, double m02, double m12, boolean preConcat);

	public abstract void setColor(int argb);

	public abstract int getColor();

	/**
	 * Fills the triangle (x, y), (width, height), (type, anchor) in the current colour.
	 */
	public abstract void drawPatch(final int x, final int y, final int width, final int height, int type, int anchor);

	/**
	 * Fills the rectangle at (xDest, yDest), frameNo wide and anchor high, in the current colour.
	 */
	public abstract void drawFrame(int xDest, int yDest, int frameNo, int anchor);

	public abstract int getOffset();

	public abstract int getDepth();

	public abstract int getHeight();

	public abstract int getWidth();


	/**
	 * Gets the current Font for this Graphics context.
	 */
	public abstract Font getFont();

	/**
	 * Set the current font for text rendering.
	 */
	protected void setFont(Font font) {
		Paint newPaint = font.getPaint();
		if (paint != null) {
			// Copy the parts that may have changed
			paint.setTypeface(newPaint.getTypeface());
			paint.setTextSize(newPaint.getTextSize());
			paint.setUnderlineText(newPaint.isUnderlineText());
		} else {
			// Clone a new Paint object so later modifications
			// to the argument by the caller are not reflected
			paint = new Paint(newPaint);
		}
		this.font = font;
	}// setFont()

	/**
	 * Computes the offset of the specified <code>anchor</code>
	 * starting at the "top, left" corner and given the specified
	 * <code>width</code> and <code>height</code> of the base object.
	 */
	protected static Point computeAnchorOffset(int width, int height, int anchor) {
		// 20 is 0x10 | 0x04, top and left.
		if (anchor == 0) {
			// top | left
			anchor = 20;
		}// if

		// only the low seven bits are allowed, and never the baseline bit
		boolean abort = ((anchor & 0x7F) != anchor) || ((anchor & 0x40) != 0);
		int dx = 0;
		int dy = 0;

		// Vertical flags: 0x10 top, 0x20 bottom, 0x02 center; exactly one is allowed.
		if ((anchor & 0x10) != 0) {
			// top together with bottom or vertical center
			if ((anchor & 0x22) != 0) {
				abort = true;
			}// if
		} else if ((anchor & 0x20) != 0) {
			// bottom together with vertical center
			if ((anchor & 0x02) != 0) {
				abort = true;
			} else {
				dy -= height;
			}// if
		} else if ((anchor & 0x02) != 0) {
			dy -= (height >>> 1);
		} else {
			abort = true;
		}// if

		// Horizontal flags: 0x04 left, 0x08 right, 0x01 center; exactly one is allowed.
		if ((anchor & 0x04) != 0) {
			// left together with right or horizontal center
			if ((anchor & 0x09) != 0) {
				abort = true;
			}// if
		} else if ((anchor & 0x08) != 0) {
			// right together with horizontal center
			if ((anchor & 0x01) != 0) {
				abort = true;
			} else {
				dx -= width;
			}// if
		} else if ((anchor & 0x01) != 0) {
			dx -= (width >>> 1);
		} else {
			abort = true;
		}// if

		if (abort) {
			throw new IllegalArgumentException("Bad Anchor");
		}// if

		// E.g. anchor 0x21 (bottom, horizontal center) with width 40 and height 10 gives (-20,
		// -10).
		scratchAnchor.set(dx, dy);
		return scratchAnchor;
	}// computeAnchorOffset()

	/**
	 * Returns the height of the font used by this Graphics object.
	 */
	public int getFontHeight() {
		return font.getHeight();
	}// getFontHeight()

	/**
	 * Returns the advance width of the specified string when drawn
	 * in the current font.
	 */
	public int measureText(String str) {
		return font.stringWidth(str);
	}// measureString()

	/**
	 * Sets the size of the current font to the given value.
	 */
	public void setTextSize(float size) {
		// Keeps the paint's size from before the change in textSize.
		textSize = paint.getTextSize();
		paint.setTextSize(size);
		font.applyTextSize(font.getPaint(), (int) size);
	}// setTextSize()

	public void drawOutlinedText(String s, int x, int y, int color, int anchor) {
		if (anchor == 0) {
			// top | left
			anchor = 20;
		}// if
		// draw black outline
		setColor(0xFF000000);
		// Four black passes, offset by one pixel in each direction, form the outline.
		drawText(s, x - 1, y, anchor);
		drawText(s, x + 1, y, anchor);
		drawText(s, x, y - 1, anchor);
		drawText(s, x, y + 1, anchor);
		// draw text
		setColor(color);
		// The text is drawn last, on top of the outline, and the current color is left at color.
		drawText(s, x, y, anchor);
	}// drawOutlinedText()
}
