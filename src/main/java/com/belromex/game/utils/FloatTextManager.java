package com.belromex.game.utils;

import com.gartaro.engine.render.Graphics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps the live floating texts and adds, draws and advances them under the instance lock, so
 * calls from different threads do not interleave. updateAll advances every text and then drops the
 * ones that died.
 */
public class FloatTextManager {
	private ArrayList effects = new ArrayList();

	public FloatTextManager() {
	}

	public synchronized void addText(String text, int x, int y, int endY,
			int maxWidth) {
		FloatText floatText = new FloatText(this, text, x, y, endY, maxWidth);
		effects.add(floatText);
	}

	public synchronized void drawAll(Graphics g) {
		Iterator iter = effects.iterator();
		while (iter.hasNext()) {
			FloatText floatText = (FloatText) iter.next();
			floatText.draw(g);
		}
	}

	public synchronized void updateAll() {

		// 移除效果
		ArrayList deads = new ArrayList();

		Iterator iter = effects.iterator();
		while (iter.hasNext()) {
			FloatText floatText = (FloatText) iter.next();
			floatText.update();

			if (floatText.isDead()) {
				deads.add(floatText);
			}
		}

		// Removal happens after the loop, because removing from effects while its iterator is open
		// would throw ConcurrentModificationException.
		iter = deads.iterator();
		while (iter.hasNext()) {
			FloatText floatText = (FloatText) iter.next();
			effects.remove(floatText);
		}
	}

	public synchronized void clear() {
		effects.clear();
	}
}
