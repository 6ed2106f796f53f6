/*
 * Opens text input on the owner's passwordInput with the password hint on a drag. It passes true
 * in the fourth argument where the account fields pass false.
 */
package com.belromex.game;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class PasswordHintListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		GameUtils.setupTextInput(owner.passwordInput, R.string.login_hint_password, -1, true, false);
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	PasswordHintListener(GameController game) {
		owner = game;
	}
}
