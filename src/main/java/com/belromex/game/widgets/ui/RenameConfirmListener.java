/*
 * Opens the text input for RenameWindow's field from onDrag. It passes the default prompt string,
 * the window's maxLength and whether mode is 0, and its other callbacks are empty.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

/** 修改姓名 监听 */
class RenameConfirmListener implements TouchListener {

	RenameConfirmListener(RenameWindow window) {
		this.window = window;
	}

	final RenameWindow window;

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		GameUtils.setupTextInput(window.inputField, R.string.input_defalust,
				window.maxLength, false, false, window.mode == 0);

	}
}
