/*
 * Draws the area effect five times at scale 2 around the tile point.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.utils.GameUtils;

/**
 * 群体治疗术
 *
 */
public class QunTiZhiLiaoShuSP extends TileSkillProcesser {
	
	@Override
	public void onDraw(Graphics g) {
		if (isFinished() || isPaused()) {
			return;
		}
		
		// Screen position is the scene offset plus the effect offset, truncated to int.
		int drawX = (int) (getScene().getOffsetX() + getOffsetX());
		int drawY = (int) (getScene().getOffsetY() + getOffsetY());
		AffineTransform transform = GameUtils.getScaleTransform(2,2);
		for (int idx = 0; idx < getEffects().size(); idx++) {
			SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
			// Centre, then ±96 pixels vertically and ±128 horizontally, all with the same scale
			// transform.
			spr.draw(g,drawX,drawY, transform);
			
			spr.draw(g,drawX,drawY - 96, transform);
			spr.draw(g,drawX,drawY + 96, transform);
			
			spr.draw(g,drawX - 128,drawY, transform);
			spr.draw(g,drawX + 128,drawY, transform);
		}
		
	}
	
}
