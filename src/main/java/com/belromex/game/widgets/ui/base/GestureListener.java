/*
 * Callbacks for a tap and for a move to an x,y position.
 */
package com.belromex.game.widgets.ui.base;

/**
 * 手势监听器
 */
public interface GestureListener {
	/**
	 * 点击事件
	 */
	void onTap();
	
	void onMove(int x, int y);
}
