package com.gartaro.engine.render;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Builds the flipped tiles of the 2D render mode from a map's atlas image.
 */
public class TileFactory {

	/**
	 * The width x height region at (x, y) of the atlas, flipped: 1 horizontally, 2 vertically, 3
	 * both. Null when the atlas has no bitmap.
	 */
	public static Image createTile(Image atlas, int x, int y, int width, int height, int flip) {
		if (atlas == null || atlas.bitmap == null) {
			return null;
		}
		Matrix m = new Matrix();
		m.setScale((flip & 1) != 0 ? -1 : 1, (flip & 2) != 0 ? -1 : 1);
		return Image.wrapBitmap(Bitmap.createBitmap(atlas.bitmap, x, y, width, height, m, false));
	}
}
