package com.belromex.game.utils;

/**
 * The last gesture of TouchGestureDetector: its type (0 tap, 2 flick, 3 swipe, -1 none) and the
 * points where it started and ended.
 */
public class DragInfo {
	public int type = -1;
	public float startX = -1;
	public float startY = -1;
	public float endX = -1;
	public float endY = -1;

	public void reset() {
		type = -1;
		startX = -1;
		startY = -1;
		endX = -1;
		endY = -1;
	}
}
