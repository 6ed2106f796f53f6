package com.gartaro.engine.util;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;

/**
 * Static helpers of the engine: outlined text, touch coordinates to the logical screen, distances
 * and rectangle tests, and the box arithmetic of sprites. A box is {minX, minY, maxX, maxY}; the
 * corners of a box are four x, y pairs: (minX, minY), (minX, maxY), (maxX, maxY), (maxX, minY).
 */
public final class TextDrawer {

	private TextDrawer() {
	}

	/**
	 * Draws text in the current colour over an outline in outlineColor; the current colour stays.
	 */
	public static void drawOutlinedText(Graphics g, String text, int x, int y, int outlineColor, int anchor) {
		int color = g.getColor();
		g.setColor(outlineColor);
		g.drawText(text, x - 1, y, anchor);
		g.drawText(text, x + 1, y, anchor);
		g.drawText(text, x, y - 1, anchor);
		g.drawText(text, x, y + 1, anchor);
		g.setColor(color);
		g.drawText(text, x, y, anchor);
	}

	/**
	 * A coordinate of the touch screen (physical pixels) on the logical screen of AppConfig.
	 */
	public static float scaleToGame(float v) {
		return v * AppConfig.getScale();
	}

	public static int distance(int dx, int dy) {
		return (int) Math.sqrt((double) dx * dx + (double) dy * dy);
	}

	/**
	 * Whether two rectangles given as x, y, width, height overlap; touching edges do not.
	 */
	public static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	public static void copy(float[] dst, float[] src) {
		System.arraycopy(src, 0, dst, 0, 4);
	}

	public static void fill(float[] box, float value) {
		for (int i = 0; i < box.length; i++) {
			box[i] = value;
		}
	}

	public static void toCorners(float[] box, float[] corners) {
		setCorners(corners, box[0], box[1], box[0], box[3], box[2], box[3], box[2], box[1]);
	}

	/**
	 * The box around four corners.
	 */
	public static void toRect(float[] corners, float[] box) {
		box[0] = box[2] = corners[0];
		box[1] = box[3] = corners[1];
		for (int i = 2; i < 8; i += 2) {
			box[0] = Math.min(box[0], corners[i]);
			box[2] = Math.max(box[2], corners[i]);
			box[1] = Math.min(box[1], corners[i + 1]);
			box[3] = Math.max(box[3], corners[i + 1]);
		}
	}

	public static void setCorners(float[] corners, float x0, float y0, float x1, float y1, float x2, float y2, float x3,
			float y3) {
		corners[0] = x0;
		corners[1] = y0;
		corners[2] = x1;
		corners[3] = y1;
		corners[4] = x2;
		corners[5] = y2;
		corners[6] = x3;
		corners[7] = y3;
	}
}
