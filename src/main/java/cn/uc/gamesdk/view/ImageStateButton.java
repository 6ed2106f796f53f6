/*
 * Draws one of three preloaded bitmaps (normal, pressed, disabled) behind a button's own content,
 * with the platform background removed. The constructor loads all three and may size the view to
 * fit them. setPressedState and setEnabled swap the bitmap that onDraw paints, and setAlign
 * chooses where it is placed. Whichever of those two state calls ran last decides the bitmap
 * shown.
 */
package cn.uc.gamesdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Button;

import cn.uc.gamesdk.image.ImageLoader2;

/**
 * 图片按钮
 * 
 */
public class ImageStateButton extends Button {
	/**
	 * Placement codes read by onDraw; any other value passed to setAlign draws at the top-left
	 * corner.
	 */
	public static final int GRAVITY_BOTTOM_LEFT = 0;
	public static final int GRAVITY_TOP_LEFT = 1;
	public static final int GRAVITY_TOP_CENTER = 2;
	public static final int GRAVITY_MIDDLE_LEFT = 3;
	public static final int GRAVITY_CENTER = 4;
	public static final int GRAVITY_BOTTOM_CENTER = 5;

	private int align = GRAVITY_CENTER; // 对齐方式
	private Bitmap normalBitmap; // 正常状态的Bitmap
	private Bitmap pressedBitmap; // 按下状态的Bitmap
	private Bitmap disabledBitmap; // disabled状态的Bitmap
	private Bitmap currentBitmap;

	private boolean enabled;

	public ImageStateButton(Context context, String disabledImage,
			String normalImage, String pressedImage, boolean adjustSize) {
		super(context);
		normalBitmap = ImageLoader2.loadBitmap(context, normalImage);
		pressedBitmap = ImageLoader2.loadBitmap(context, pressedImage);
		disabledBitmap = ImageLoader2.loadBitmap(context, disabledImage);

		currentBitmap = normalBitmap;
		// With no background, the bitmap painted in onDraw is the only backdrop.
		setBackgroundDrawable(null);

		// Only the normal and pressed bitmaps count, and each side becomes the larger of the two:
		// 80x40 and 90x36 give 90x40. The disabled bitmap is not measured, and if either of the
		// two is missing no sizing happens.
		if (adjustSize && normalBitmap != null && pressedBitmap != null) {
			setWidth(normalBitmap.getWidth() > pressedBitmap.getWidth() ? normalBitmap
					.getWidth() : pressedBitmap.getWidth());
			setHeight(normalBitmap.getHeight() > pressedBitmap.getHeight() ? normalBitmap
					.getHeight() : pressedBitmap.getHeight());
		}
	}

	/**
	 * 设定对齐方式
	 * 
	 * @param align
	 *            对齐方式
	 */
	public void setAlign(int align) {
		this.align = align;
	}

	/**
	 * 改变按下状态
	 * 
	 * @param pressed
	 *            按下状态
	 */
	public void setPressedState(boolean pressed) {
		// Nothing in this class ties this to touch events, so the caller must switch the state
		// itself; each call repaints.
		if (pressed) {
			currentBitmap = pressedBitmap;
		} else {
			currentBitmap = normalBitmap;
		}
		invalidate();
	}

	/**
	 * 设置是否可用
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!this.enabled) {
			currentBitmap = disabledBitmap;
		} else {
			currentBitmap = normalBitmap;
		}
		super.setEnabled(this.enabled);
		invalidate();
	}

	/**
	 * 绘制按钮
	 */
	@Override
	public void onDraw(Canvas canvas) {
		int bmpX = 0;
		int bmpY = 0;
		if (null != currentBitmap) {
			switch (align) {

			case GRAVITY_BOTTOM_LEFT: {
				bmpX = 0;
				bmpY = this.getHeight() - currentBitmap.getHeight();
				break;
			}
			case GRAVITY_TOP_LEFT: {
				bmpX = 0;
				bmpY = 0;
				break;
			}
			case GRAVITY_TOP_CENTER: {
				// Halving with >>1 rounds toward negative infinity, so a bitmap wider than the
				// view gets a negative offset and is cropped on both sides. A 100-wide view with a
				// 60-wide bitmap gives 20; a 40-wide view with a 61-wide bitmap gives -11.
				bmpX = (this.getWidth() - currentBitmap.getWidth()) >> 1;
				bmpY = 0;
				break;
			}
			case GRAVITY_MIDDLE_LEFT: {
				bmpX = 0;
				bmpY = (this.getHeight() - currentBitmap.getHeight()) >> 1;
				break;
			}
			case GRAVITY_CENTER: {
				bmpX = (this.getWidth() - currentBitmap.getWidth()) >> 1;
				bmpY = (this.getHeight() - currentBitmap.getHeight()) >> 1;
				break;
			}
			case GRAVITY_BOTTOM_CENTER: {
				bmpX = (this.getWidth() - currentBitmap.getWidth()) >> 1;
				bmpY = this.getHeight() - currentBitmap.getHeight();
				break;
			}
			default: {
				bmpX = 0;
				bmpY = 0;
				break;
			}
			}
			canvas.drawBitmap(currentBitmap, bmpX, bmpY, null);
		}
		// Calling super after the bitmap is drawn paints the button's text on top of it.
		super.onDraw(canvas);
	}
}
