/*
 * Stand-in for the UC game SDK's rounded rectangle of a given size, fill and border.
 */
package cn.uc.gamesdk.view.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class RoundRectDrawable {
	private final int width;
	private final int height;
	private final int fill;
	private final int border;

	public RoundRectDrawable(int width, int height, int fill, int border) {
		this.width = width;
		this.height = height;
		this.fill = fill;
		this.border = border;
	}

	public Drawable build() {
		GradientDrawable d = new GradientDrawable();
		d.setSize(width, height);
		d.setColor(fill);
		d.setStroke(1, border);
		d.setCornerRadius(height / 4f);
		return d;
	}
}
