package com.belromex.game.chatting.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.Gravity;

/**
 * Common utility functions for Bitmap operations.
 *
 */
public class BitmapUtils {
	
	/**
	 * Converts bitmap to gray-scale. 
	 * 
	 * @param image target bitmap
	 * @return converted image
	 */
	public static Bitmap toGrayscale(Bitmap image) {
		int h = image.getHeight();
		Bitmap gray = Bitmap.createBitmap(image.getWidth(), h, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(gray);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		
		canvas.drawBitmap(image, 0, 0, paint);
		
		return gray;
	}
	
	/**
	 * Aligns bitmap on specified canvas rectangle.
	 * 
	 * @param image the bitmap to be aligned.
	 * @param width of canvas in pixels.
	 * @param height of canvas in pixels.
	 * @param alignType must be a combination with one of the align masks of {@link Gravity}.
	 * @return aligned canvas bitmap.
	 */
	public static Bitmap alignOnCanvas(Bitmap image, int width, int height, int alignType) {
		Bitmap aligned = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(aligned);
		Paint paint = new Paint();
		
		float x = 0, y = 0;
		int iw = image.getWidth(), ih = image.getHeight();
		
		int hAlign = alignType & Gravity.HORIZONTAL_GRAVITY_MASK;
		if (hAlign == Gravity.CENTER_HORIZONTAL) {
			x = (width - iw) >> 1;
		} else if (hAlign == Gravity.RIGHT) {
			x = width - iw;
		}
		
		int vAlign = alignType & Gravity.VERTICAL_GRAVITY_MASK;
		if (vAlign == Gravity.CENTER_VERTICAL) {
			y = (height - ih) >> 1;
		} else if (vAlign == Gravity.BOTTOM) {
			y = height - ih;
		}
		
		canvas.drawBitmap(image, x, y, paint);
		
		return aligned;
	}
	
	/**
	 * Creates a scaled copy of target bitmap.
	 * 
	 * @param image the target
	 * @param ratio the scale ratio
	 * @return scaled bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap image, float ratio) {
		int iw = image.getWidth(), ih = image.getHeight();

		Matrix matrix = new Matrix();
		matrix.postScale(ratio, ratio);

		return Bitmap.createBitmap(image, 0, 0, iw, ih, matrix, false);
	}
	
	/**
	 * Creates a flipped copy of target bitmap.
	 * 
	 * @param image target image
	 * @param orientation 0 flips horizontally, any other value flips vertically.
	 * @return a flipped bitmap
	 */
	public static Bitmap flipBitmap(Bitmap image, int orientation) {
		int iw = image.getWidth(), ih = image.getHeight();
		Matrix matrix = new Matrix();
		
		if (orientation == 0) {
			matrix.setScale(-1, 1);
		} else {
			matrix.setScale(1, -1);
		}

		return Bitmap.createBitmap(image, 0, 0, iw, ih, matrix, false);
	}
}
