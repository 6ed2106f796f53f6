/*
 * Animates one coin sprite at a position relative to its owner's origin and moves it down on each
 * update until the owner removes and disposes it.
 */
package com.belromex.game.widgets.ui.minigame.yaoqianshu;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;

/**
 * 飞金币特效播放
 */
public class CoinEffect {

	/**
	 * 金币图片
	 */
	private SpritePlayer animation = null;

	/**
	 * 是否显示
	 */
	public boolean visible = false;
	/**
	 * 横坐标
	 */
	public int posX;
	/**
	 * 纵坐标
	 */
	public int posY;

	public CoinEffect(int posX, int posY) {
		ResCache resCache = AppConfig.getResCache();
		String path = AppState.uiPath;
		String fileName = "yaoqianshu_jinbi.anm";
		animation = new SpritePlayer(resCache.load(path + fileName));
		animation.play();

		this.posX = posX;
		this.posY = posY;
	}

	/**
	 * x and y are the owner's origin, and the coin draws at that origin plus posX and posY.
	 */
	public void draw(Graphics g, int x, int y) {
		animation.draw(g, posX + x, posY + y, null);

	}

	public void update() {
		animation.play();
		animation.update();
		// 每次更新下落 3 像素
		posY += 3;

	}

	/**
	 * Nulls the sprite so repeat calls do nothing; calling draw or update after this would fail on
	 * the null sprite.
	 */
	public void dispose() {
		if (animation != null) {
			animation.dispose();
			animation = null;
		}
	}
}
