/*
 * Draws the locked effect at scale 1 instead of the base's scale 2.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.render.Graphics;

/**
 * 雷电术
 *
 */
public class LeiDianShuSP extends LockSkillProcesser {
	
	@Override
	public void onDraw(Graphics g) {
		if (isFinished() || isPaused()) {
			return;
		}
		drawEffect(g, 1);
	}
	
}
