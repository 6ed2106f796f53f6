/*
 * Keeps one shared, ordered list of TimedGoodsEffect entries, at most one per goods type, and
 * draws them as a row of icons. addEffect inserts or replaces an entry by type, tickAll advances
 * each entry's countdown and animation, and drawAll renders them left to right.
 */
package com.belromex.game.sence.goods;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.utils.GameUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class GoodsEffectManager {

	private static GoodsEffectManager instance = null;

	ArrayList effects = new ArrayList();

	/**
	 * Lazily creates the single shared instance on the first call.
	 */
	public static GoodsEffectManager getInstance() {
		if (instance == null) {
			instance = new GoodsEffectManager();
		}
		return instance;
	}

	private int indexOfType(int goodsType) {
		for (int i = 0; i < this.effects.size(); i++) {
			TimedGoodsEffect effect = (TimedGoodsEffect) this.effects.get(i);
			if (effect.goodsType == goodsType) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Replacing at the same index keeps an existing type's slot in the drawn row; only a new type
	 * is appended at the end.
	 */
	public void addEffect(byte goodsType, long duration, String goodsName) {
		int index = indexOfType(goodsType);
		if (index >= 0) {
			this.effects.remove(index);
			this.effects.add(index, new TimedGoodsEffect(goodsType, duration, goodsName));
		} else {
			this.effects.add(new TimedGoodsEffect(goodsType, duration, goodsName));
		}
	}

	/**
	 * The type must be present: indexOfType returns -1 otherwise, and ArrayList.remove(-1) throws
	 * IndexOutOfBoundsException.
	 */
	public void removeEffect(byte goodsType) {
		int index = indexOfType(goodsType);
		this.effects.remove(index);
	}

	public void tickAll() {
		for (Iterator it = effects.iterator(); it.hasNext();) {
			((TimedGoodsEffect) it.next()).tick();
		}
	}

	/**
	 * Icons are spaced 48 pixels apart at 0.6 scale, e.g. the third entry (i = 2) draws at x + 96.
	 */
	public void drawAll(Graphics g, int x, int y) {
		for (int i = 0; i < this.effects.size(); i++) {
			((TimedGoodsEffect) this.effects.get(i)).render(g, (48 * i) + x, y, GameUtils.getScaleTransform(0.6F, 0.6F));
		}
	}
}
