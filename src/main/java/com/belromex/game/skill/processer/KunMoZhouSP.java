/*
 * Draws each effect sprite six times around the tile point, unscaled and with no transform.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;

/**
 * 困魔咒
 *
 */
public class KunMoZhouSP extends DaoshiTileSkillProcesser {
	
	@Override
	protected void drawScaledEffects(Graphics g, int drawX, int drawY, float scale) {
		for (int idx = 0; idx < getEffects().size(); idx++) {
			SpritePlayer sp = (SpritePlayer) getEffects().get(idx);
			// Four corner copies at ±36 pixels horizontally and ±64 vertically, then two side
			// copies at ±96 horizontally on the same row.
			sp.draw(g, drawX - 36, drawY - 64, null);
			sp.draw(g, drawX + 36, drawY - 64, null);
			sp.draw(g, drawX - 36, drawY + 64, null);
			sp.draw(g, drawX + 36, drawY + 64, null);
			
			sp.draw(g, drawX - 96, drawY, null);
			sp.draw(g, drawX + 96, drawY, null);
		}
		
	}
	
}
