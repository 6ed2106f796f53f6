/*
 * Front-of-self skill whose onDraw calls drawEffect with 1.0F, 32 and 32.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.render.Graphics;

public class JiGuangDianYingSP extends SelfFrontProcesser {

	@Override
	public void onDraw(Graphics g){
		if (!isFinished() && !isPaused()) {
			drawEffect(g, 1.0F, 32, 32);
		}		
	}	
}
