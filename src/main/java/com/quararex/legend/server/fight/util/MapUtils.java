/*
 * Grid distance in which a diagonal step counts as one cell, the larger axis difference.
 */
package com.quararex.legend.server.fight.util;

/**
 * 地图格子上的距离
 */
public class MapUtils {
	/**
	 * 斜走一步也算一格：(2,5) 到 (4,1) 为 max(2,4) = 4
	 */
	public static int minDistance(short x1, short y1, short x2, short y2) {
		return Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
	}
}
