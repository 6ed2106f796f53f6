/*
 * Represents one rising text label that is drawn and moved only while it is animating. Each update
 * shifts y by velocityY and then adds gravity to that speed, and the label is dead once y passes
 * above endY.
 */
package com.belromex.game.utils;

import com.gartaro.engine.render.Graphics;

class FloatText {
	private static final int TEXT_ANIM = 0;
	private static final int TEXT_DEAD = -1;

	final FloatTextManager owner;
	String text;
	int textSize;
	int maxWidth;
	int color;
	int velocityY;
	int gravity;
	int x, y, endY;
	private int state;

	FloatText(FloatTextManager owner, String text, int x, int y, int endY,
			int maxWidth) {
		this.owner = owner;
		this.color = 0xff00ff00;
		this.textSize = 20;
		this.maxWidth = 20;
		this.velocityY = -5;
		this.gravity = 0;
		this.state = TEXT_DEAD;

		this.text = text;
		this.x = x;
		this.y = y;
		// endY is passed as an offset from the start. For example, y 200 with offset -50 gives a
		// limit of 150, which is reached after ten updates at -5; the label dies on the eleventh
		// update at 145.
		this.endY = y + endY;
		this.maxWidth = maxWidth;
		this.state = TEXT_ANIM;

	}

	void draw(Graphics g) {
		switch (state) {
		case TEXT_ANIM:
			g.setColor(color);
			g.setTextSize(textSize);
			g.drawText(text, x, y, maxWidth);
			break;
		}
	}

	void update() {
		switch (state) {
		case TEXT_ANIM:
			y += velocityY;
			velocityY += gravity;
			if (y < endY) {
				state = TEXT_DEAD;
			}
		}
	}

	boolean isDead() {
		return state == TEXT_DEAD;
	}
}
