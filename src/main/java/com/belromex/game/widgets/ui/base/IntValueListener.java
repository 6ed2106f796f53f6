package com.belromex.game.widgets.ui.base;

/**
 * Callback that receives the new int value after it changes.
 */
public interface IntValueListener {
	/**
	 * 数值改变事件监听
	 * @param value 改变的数值
	 */
	public void onValueChanged(int value);
}
