/*
 * Front-of-self skill drawn through drawEffect with 2.2F, 48 and 0; its isValidTarget pauses the
 * processer as soon as any effect sprite has finished.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;

public class DiYuHuoYanSP extends SelfFrontProcesser {

	@Override
	public void onDraw(Graphics g){
		if (!isFinished() && !isPaused()) {
			drawEffect(g, 2.2F, 48, 0);
		}		
	}
	
	@Override
	protected void isValidTarget(){
		for (int i = 0; i < getEffects().size(); i++) {
			SpritePlayer effect = (SpritePlayer) getEffects().get(i);
			if (effect.isFinished()) {
				setPaused(true);
				break;
			}
		}		
	}
}
