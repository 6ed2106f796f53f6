package com.belromex.game;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class AccountHintListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		// Opens text input on accountInput with the accounts hint. AccountFieldHintListener makes
		// the same call.
		GameUtils.setupTextInput(owner.accountInput, R.string.login_hint_accounts, -1, false, false);
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	AccountHintListener(GameController game) {
		owner = game;
	}
}
