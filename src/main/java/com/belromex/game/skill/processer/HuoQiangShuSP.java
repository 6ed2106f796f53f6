/*
 * Tile skill whose onDraw repeats each effect sprite five times without a transform.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;

public class HuoQiangShuSP extends TileSkillProcesser {
	
	@Override
	public void onDraw(Graphics g) {
		if (!isFinished() && !isPaused()) {
			int tx = (int) (getScene().getOffsetX() + getOffsetX());
			int ty = (int) (getScene().getOffsetY() + getOffsetY());

			// A centre copy plus four copies at plus or minus 64 on x and plus or minus 32 on y,
			// the corners of a 128 by 64 box around the tile point.
			for (int i = 0; i < getEffects().size(); i++) {
				SpritePlayer effect = (SpritePlayer) getEffects().get(i);
				effect.draw(g, tx, ty, null);
				effect.draw(g, tx - 64, ty - 32, null);
				effect.draw(g, tx - 64, ty + 32, null);
				effect.draw(g, tx + 64, ty - 32, null);
				effect.draw(g, tx + 64, ty + 32, null);
			}
		}
	}

}
