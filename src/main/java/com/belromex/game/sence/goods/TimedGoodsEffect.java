/*
 * Shows one timed goods buff as an animated icon with its remaining time as text. The constructor
 * loads the animation and records the start time; tick recomputes the remaining time from the wall
 * clock and advances the sprite, and render draws both.
 */
package com.belromex.game.sence.goods;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.utils.GameUtils;

public class TimedGoodsEffect {

	private SpritePlayer sprite;
	private long duration = -1L;
	private long startTime = -1L;
	/**
	 * Stays -1 until the first tick computes it.
	 */
	private long timeLeft = -1L;
	public byte goodsType ;

	TimedGoodsEffect(byte goodsType, long duration, String goodsName) {
		this.goodsType = goodsType;
		// Only goods types 0 and 1 assign a sprite: type 0 loads an animation named after the
		// goods, type 1 loads a fixed one.
		switch(goodsType){
		case 0:
			sprite = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "goods/"+goodsName+".anm"));
			break;
		case 1:
			sprite = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "goods/wangzhelingpai.anm"));
			break;
		}
		this.duration = duration;
		this.startTime = System.currentTimeMillis();
	}

	public void tick() {
		// Remaining time is clamped at zero, e.g. duration 60000 ms with 15000 ms elapsed gives
		// 45000, and after 70000 ms it gives 0.
		this.timeLeft = this.duration - (System.currentTimeMillis() - this.startTime);
		if (this.timeLeft < 0L) {
			this.timeLeft = 0L;
	    }
		sprite.play();
		sprite.update();
	}

	public void render(Graphics g, int x, int y, AffineTransform transform) {
		sprite.draw(g, x, y, transform);
		// A negative duration draws the icon without the countdown text.
		if(duration >= 0L){
			g.drawText(GameUtils.formatDuration(this.timeLeft), x + 24, y + 48 - 15, 17);
		}
	}

}
