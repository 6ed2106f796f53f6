package com.belromex.game.widgets.ui.base;

/**
 * 数值选择监听器
 */
public interface IntSelectListener {
	/**
	 * 选择数值改变事件监听
	 * @param index 新的索引
	 */
	public void onIndexSelected(int index);
}
