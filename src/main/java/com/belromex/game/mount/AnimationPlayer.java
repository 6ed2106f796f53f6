/*
 * Plays one non-looping sprite animation in two phases: sequence 0 first, then sequence 1 once
 * advance finds sequence 0 finished. isFinishedPhase becomes true only after the second phase
 * ends, and reset rewinds to the first phase.
 */
package com.belromex.game.mount;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;

public class AnimationPlayer {
	private SpritePlayer animation;

	/**
	 * A null url loads the default lingshouzhaohuan file; a failed load is swallowed and leaves
	 * animation null.
	 */
	public AnimationPlayer(String url) {
		try {
			String path = "";
			if (url == null) {
				path = AppState.animationPath + "zuoqi/lingshouzhaohuan.anm";
			} else {
				path = url;
			}
			animation = new SpritePlayer(AppConfig.getResCache().load(path));
		} catch (Throwable t) {
		}
		if (animation != null) {
			animation.play();
			animation.setSequence(0);
			animation.setLoop(false);
		}
	}

	public boolean isFinishedPhase() {
		return animation.getSequence() == 1 && animation.isFinished();
	}

	public void advance() {
		animation.update();
		if (animation.isFinished() && animation.getSequence() == 0) {
			animation.play();
			animation.setSequence(1);
			animation.setLoop(false);
		}
	}

	public boolean canRender() {
		return true;
	}

	public void draw(Graphics g, int x, int y) {
		animation.draw(g, x, y, null);
	}

	public void reset() {
		animation.setSequence(0);
		animation.reset();
		animation.play();
		animation.setLoop(false);
	}
}
