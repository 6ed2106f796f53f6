/*
 * One touch sample holds a time and game coordinates, each -1 until set.
 */
package com.belromex.game.utils;

// 记录触摸行为，包括：按下，放下的时间，和坐标
class TouchSample {
	public long time = -1;
	public float x = -1;
	public float y = -1;
}
