/*
 * Reacts to a drag by testing the controller's account input against an empty value and against
 * the resource hint text; the branch body is empty, and click and double-click are empty too.
 */
package com.belromex.game;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.TouchListener;

class AccountCheckListener implements TouchListener {
	final GameController controller;

	AccountCheckListener(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void onDrag(short x, short y) {
		if (controller.accountInput.getText() != ""
				&& !controller.accountInput.getText().equals(
						AppConfig.getResources().getString(R.string.login_hint_accounts))) {
		}
	}

	@Override
	public void onClick(short x, short y) {

	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
