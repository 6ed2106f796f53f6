/*
 * Callback pair for a confirm choice and a cancel choice.
 */
package com.belromex.game.widgets.ui.base;

public interface ActionListener {
	/** 确定回调 */
	void onConfirm();

	/** 取消回调 */
	void onCancel();
}
