/*
 * State for one icon flight that ToolbarController drives: current and target position, a speed
 * that also serves as draw scale, a step count, a kind, a burst animation and the flying icon's
 * sprite.
 */
package com.belromex.game.widgets.ui.bubble;

import com.gartaro.engine.sprite.SpritePlayer;

public class FlyEffect {
	public int x;
	public int y;
	public int targetX;
	public int targetY;
	public float speed;
	public int steps;
	public byte kind;

	public SpritePlayer animation;
	public SpritePlayer effect;

	public FlyEffect() {
		this.speed = 2;
		this.steps = 8;
		this.animation = null;
		this.effect = null;
	}

	/**
	 * Only animation is created for this object, so only it is disposed. effect is the button's
	 * own sprite and is just dropped.
	 */
	public void release() {
		if (animation != null) {
			animation.dispose();
			animation = null;
		}

		effect = null;
	}
}
