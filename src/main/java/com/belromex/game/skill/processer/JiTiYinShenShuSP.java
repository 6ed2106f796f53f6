/*
 * Daoshi tile skill that replaces the scaled arrival drawing with five unscaled copies of each
 * sprite.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;

public class JiTiYinShenShuSP extends DaoshiTileSkillProcesser {

	@Override
	protected void drawScaledEffects(Graphics g, int tx, int ty, float scale) {	
		// Copies go at the centre and at offsets (-32, 64), (32, -64), (96, 32) and (-96, -32).
		for (int i = 0; i < getEffects().size(); i++) {
			SpritePlayer effect = (SpritePlayer) getEffects().get(i);
			effect.draw(g, tx, ty, null);
			effect.draw(g, tx - 32, ty + 64, null);
			effect.draw(g, tx + 32, ty - 64, null);
			effect.draw(g, tx + 96, ty + 32, null);
			effect.draw(g, tx - 96, ty - 32, null);
		}
	}	
}
