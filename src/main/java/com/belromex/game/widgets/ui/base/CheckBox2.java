/*
 * Shows a check sprite with a text label beside it. A click on the sprite goes through
 * CheckBoxListener, which flips the checked value between 0 and 1, shows the matching sprite frame
 * and reports the value to the IntSelectListener. Input coordinates have the widget's position
 * subtracted, and paint positions have it added, before they reach the sprite.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;

public class CheckBox2 extends Widget {

	IntSelectListener listener;

	/**
	 * Also used as the sprite's frame index, so only 0 and 1 come from the toggle.
	 */
	int checked;

	private UiButton sprite = null;

	private String label = null;// 文字

	public CheckBox2(String text) {
		coords = new short[2];
		label = text;
		short[] aShorts = new short[2];
		// The sprite sits at the widget's own origin. A fixed frame keeps
		// WidgetList.registerAnimator from tracking it, so no list resets its frame after a
		// release.
		sprite = new UiButton("", "ui_game/check.anm", aShorts);
		sprite.setFrameFixed(true);
		sprite.setTouchListener(new CheckBoxListener(this));
		setChecked(0);
	}

	/**
	 * 重写父类方法
	 */
	@Override
	public boolean onInput(short x, short y, int type) {
		// Makes the point relative to this widget, because the sprite was placed at (0,0) inside
		// it.
		return sprite.onInput((short) (x - getX()), (short) (y - getY()), type);
	}

	/**
	 * 重写父类方法
	 */
	@Override
	public void paintAt(Graphics graphics, short x, short y, AffineTransform transform) {
		x = (short) (getX() + x);
		y = (short) (getY() + y);
		sprite.paintAt(graphics, x, y, transform);
		// The label starts 60 units right of the sprite's corner and 17 units down.
		graphics.drawText(label, x + 60, y + 17, 20);
	}

	/**
	 * 重写父类方法
	 */
	@Override
	public void update() {
		sprite.update();
	}

	/**
	 * 重写父类方法
	 */
	@Override
	protected void onDetach() {
		if (sprite != null) {
			sprite.detach();
			sprite = null;
		}
	}

	public final void setListener(IntSelectListener listener) {
		this.listener = listener;
	}

	public final void setChecked(int checked) {
		this.checked = checked;
		sprite.setFrame(this.checked);
	}
}
