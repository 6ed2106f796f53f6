package com.quararex.legend.server.fight.util;

import java.util.Random;

public class MathUtils {
	private static final Random random = new Random();

	/**
	 * 以 rate（0 到 1）的概率返回 true：1 总是成功，0 总是失败
	 */
	public static boolean shake(double rate) {
		return random.nextDouble() < rate;
	}
}
