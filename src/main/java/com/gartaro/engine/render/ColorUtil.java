package com.gartaro.engine.render;

import android.graphics.Color;

/**
 * ARGB colour packing, one byte a channel: 0xAARRGGBB.
 */
public final class ColorUtil {

	private ColorUtil() {
	}

	public static int argb(int alpha, int red, int green, int blue) {
		return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
	}

	public static int getAlpha(int color) {
		return color >>> 24;
	}

	public static int getRed(int color) {
		return (color >> 16) & 0xFF;
	}

	public static int getGreen(int color) {
		return (color >> 8) & 0xFF;
	}

	public static int getBlue(int color) {
		return color & 0xFF;
	}

	/**
	 * "#RRGGBB" or "#AARRGGBB" (or a colour name that android.graphics.Color knows).
	 */
	public static int parseColor(String color) {
		return Color.parseColor(color);
	}
}
