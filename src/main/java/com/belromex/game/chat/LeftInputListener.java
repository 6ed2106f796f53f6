/*
 * Gates text entry on the left input field in two steps: onClick marks the field focused, and a
 * later onDrag opens text input only if that mark is set.
 */
package com.belromex.game.chat;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class LeftInputListener implements TouchListener {
	final ChatWindowLeft owner;

	LeftInputListener(ChatWindowLeft outerInstance) {
		this.owner = outerInstance;
	}

	@Override
	public void onClick(short sx, short sy) {
		owner.inputFocused = true;
	}

	@Override
	public void onDrag(short sx, short sy) {
		if (owner.inputFocused) {
			// The flag is cleared first, so a second drag without a new click does nothing.
			owner.inputFocused = false;
			owner.inputField.setText("");
			// The field is emptied before setup so the entry starts blank, with msg_context as its
			// placeholder.
			GameUtils.setupTextInput(owner.inputField, R.string.msg_context, -1, false, false);
		}
	}

	@Override
	public void onDoubleClick(short sx, short sy) {
	}

}
