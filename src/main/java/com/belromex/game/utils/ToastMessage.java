/*
 * Represents one fading on-screen message, centred horizontally at a y set by its queue. fade
 * lowers alpha in steps over time, and draw applies that alpha both to the text and to a
 * background sprite.
 */
package com.belromex.game.utils;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.text.RichTextParser;

public class ToastMessage {
	private String text;
	private int color = 0xffffff00;
	private int x = AppConfig.getScreenWidth() >> 1;
	private int y;
	private int fontSize = 28;

	private final int fullAlpha = 185;
	private final int fadeStep = 8;
	private final int fadeThreshold = 160;
	private final long fadeDelay = 400;
	private int alpha = 255;

	private long lastFadeTime = System.currentTimeMillis();
	private boolean visible = true;

	public ToastMessage(String text, int color) {
		this.text = text;
		this.color = color;
		this.lastFadeTime = System.currentTimeMillis();
	}

	public ToastMessage(String text) {
		this(text, 0xffffff00);
	}

	public ToastMessage(int stringId) {
		this(AppConfig.getContext().getString(stringId));
	}

	public void fade() {
		// Alpha drops by 8 every 400 ms. From 255 it takes 12 steps (about 4.8 s) to reach 159,
		// and the next call sets it to 0, so isFaded turns true.
		if (alpha < fadeThreshold) {
			// 用完了
			alpha = 0;
		} else if (System.currentTimeMillis() - lastFadeTime >= fadeDelay) {
			lastFadeTime = System.currentTimeMillis();
			alpha -= fadeStep;
		}
	}

	public void draw(Graphics g, SpritePlayer bg) {

		if (visible) {
			// Background alpha is scaled to a maximum of 185; for example, alpha 159 gives
			// 159*185/255 = 115. The value is written into the sprite passed in, which ToastQueue
			// passes to every message.
			int bgAlpha = alpha * fullAlpha / 255;
			GameUtils.writeUnsignedByte(bg.getSprite(), bgAlpha);

			bg.draw(g, x, y, null);
		}

		g.setTextSize(fontSize);
		g.setColor(RichTextParser.argb(alpha, 0x00ffffff & color));
		// The text is drawn even when the background is hidden.
		g.drawText(text, x, y, 3);
	}

	public String getText() {
		return text;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isFaded() {
		return (alpha <= 0);
	}

	public void resetAlpha() {
		alpha = 255;
	}
}
