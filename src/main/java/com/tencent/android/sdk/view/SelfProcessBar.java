package com.tencent.android.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar that draws its own percentage text in white over the centre of the bar. setProgress
 * rebuilds the text before passing the value on, and onDraw paints that text after the standard
 * bar drawing.
 */
public class SelfProcessBar extends ProgressBar {


	String text = "";
	Paint paint = null;

	public SelfProcessBar(Context context) {
		super(context);
		initPaint();
	}

	public SelfProcessBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public SelfProcessBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	@Override
	public synchronized void setProgress(int progress) {
		setText(progress);
		super.setProgress(progress);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		this.paint.getTextBounds(this.text, 0, this.text.length(), rect);
		// Subtracting the text bounds' centre, not half their size, also allows for bounds that
		// start away from the baseline origin, so the text's middle lands on the view's middle.
		int x = this.getWidth() / 2 - rect.centerX(); // 得到进度文字显示的中心位置
		int y = this.getHeight() / 2 - rect.centerY(); // 得到进度文字显示的中心位置
		canvas.drawText(this.text, x, y, this.paint);
	}

	private void initPaint() {
		this.paint = new Paint();
		this.paint.setColor(Color.WHITE);
	}

	private void setText(int progress) {
		// Integer percent of getMax: progress 37 with max 200 gives 3700 / 200 = 18, shown as
		// "18%". A max of 0 throws ArithmeticException.
		int i = (progress * 100) / this.getMax();
		this.text = String.valueOf(i) + "%";
	}
}
