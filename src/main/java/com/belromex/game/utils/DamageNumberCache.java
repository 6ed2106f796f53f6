/*
 * Builds floating damage-number animations from digit sprites that are cached once per name.
 * loadAnimations must run before buildDigitEffect. That method copies a cached sprite and shifts
 * each digit element's frame index by the value of that digit. releaseAnimations frees the cache
 * and empties it.
 */
package com.belromex.game.utils;

import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DamageNumberCache {
	public static final String[] animNames = new String[] { "shuzi_baoji",
			"shuzi_pugong" };

	// 共享
	private static HashMap animCache = new HashMap();
	/**
	 * Every call reuses this list for the digits of the current number, so its contents are valid
	 * only during buildDigitEffect.
	 */
	private static ArrayList digitBuffer = new ArrayList();

	public static void loadAnimations() {
		for (int i = 0; i < animNames.length; ++i) {
			Sprite anmSrc = Sprite.load(AppState.effectPath + animNames[i]
					+ ".anm");
			animCache.put(animNames[i], anmSrc);
		}
	}

	public static void releaseAnimations() {
		Iterator it = animCache.values().iterator();
		while (it.hasNext()) {
			((Sprite) it.next()).release();
			it.remove();
		}
	}

	public static SpritePlayer buildDigitEffect(int number, String animName) {
		// The number must be non-negative, because a minus sign would reach parseInt on its own
		// and throw.
		String strNumber = "" + number;

		digitBuffer.clear();
		int digits = strNumber.length();
		for (int i = 0; i < digits; ++i) {
			int digit = Integer.parseInt(strNumber.substring(i, i + 1));
			digitBuffer.add(Integer.valueOf(digit));
		}
		Sprite source = (Sprite) animCache.get(animName);

		Sprite anmSrc = source.copy();
		// The sequence index is the digit count minus one. For example, 307 gives digits 3, 0 and
		// 7 and uses sequence 2. Element j of every frame then moves forward by digit j.
		int alignSeq = digits - 1;
		int frameCount = anmSrc.getFrameCount(alignSeq);
		for (int i = 0; i < frameCount; ++i) {
			for (int j = 0; j < digits; ++j) {
				int index = anmSrc.getElementIndex(alignSeq, i, j);
				index += ((Integer) digitBuffer.get(j)).byteValue();
				anmSrc.setElementIndex(alignSeq, i, j, index);
			}
		}

		SpritePlayer anmEffect = new SpritePlayer(anmSrc);
		anmEffect.setSequence(alignSeq);
		return anmEffect;
	}
}
