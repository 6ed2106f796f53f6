package com.belromex.game.widgets.ui.base;

/**
 * Callback that receives the text after it changes.
 */
public interface TextInputListener {
	/**
	 * 文本输入改变事件监听
	 * @param text 改变的文本
	 */
	public void onTextInput(String text);
}
