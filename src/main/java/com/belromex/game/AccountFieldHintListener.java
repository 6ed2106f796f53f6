/*
 * Opens text input on the owner's accountInput with the accounts hint when the widget reports a
 * drag. The other two touch callbacks do nothing.
 */
package com.belromex.game;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class AccountFieldHintListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		// Same call as AccountHintListener.
		GameUtils.setupTextInput(owner.accountInput, R.string.login_hint_accounts, -1, false, false);
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	AccountFieldHintListener(GameController game) {
		owner = game;
	}
}
