/*
 * Skips drawing when finished or paused; otherwise passes 1 to the inherited drawFlight.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.render.Graphics;

/**
 * 灵魂倒符
 *
 */
public class LingHunDaoFuSP extends FlySkillProcesser {
	
	@Override
	public void onDraw(Graphics g) {
		if (isFinished() || isPaused()) {
			return;
		}
		
		drawFlight(g, 1);
	}
	
}
