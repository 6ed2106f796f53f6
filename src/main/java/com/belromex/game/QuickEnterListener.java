/*
 * Handles the quick-enter button with the same five-second guard and agreement check as the login
 * button. It raises oneKeyRequested instead of loginRequested.
 */
package com.belromex.game;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.TouchListener;

class QuickEnterListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		// Shares oneKeyTime with LoginGameButtonListener, so either button starts the 5000 ms wait
		// for both.
		if (System.currentTimeMillis() - owner.oneKeyTime > 5000) {
			Logger.log("login", "_______________________________buttonQuickEnter");
			owner.oneKeyTime = System.currentTimeMillis();
			if (owner.userAgreementBox.getFrame() != 1) {
				owner.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.login_menu_UserAgreementNotice));
			} else {
				owner.oneKeyRequested = true;
			}
		}
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	QuickEnterListener(GameController game) {
		owner = game;
	}
}
