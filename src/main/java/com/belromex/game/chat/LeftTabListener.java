/*
 * Turns a selected tab index into a chat type code through typeCodes and stores it as the left
 * window's mode.
 */
package com.belromex.game.chat;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.IntSelectListener;

class LeftTabListener implements IntSelectListener {
	final ChatWindowLeft owner;

	LeftTabListener(ChatWindowLeft outerInstance) {
		this.owner = outerInstance;
	}

	@Override
	public void onIndexSelected(int idx) {
		owner.mode = ChatTypes.typeCodes[idx];
		// Modes 7 and 0 keep the recipient tag and text. Any other mode drops the tag and resets
		// the input to the placeholder.
		if (owner.mode != 7 && owner.mode != 0) {
			owner.inputField.setTag(null);
			owner.inputField.setTextResource(R.string.msg_context);
			GameUtils.updateTextColor(owner.inputField, R.string.msg_context);
		}
	}

}
