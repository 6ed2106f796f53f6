/*
 * Handles the login button, letting one press through every five seconds. A press raises
 * loginRequested only when the agreement box shows frame 1, and otherwise shows the agreement
 * notice.
 */
package com.belromex.game;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.R;
import com.belromex.game.widgets.ui.base.TouchListener;

class LoginGameButtonListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		// oneKeyTime is shared with QuickEnterListener, so a press on either button blocks both
		// for 5000 ms; a second press 3000 ms later is ignored.
		if (System.currentTimeMillis() - owner.oneKeyTime > 5000) {
			Logger.log("login", "_______________________________buttonLoginToGame");
			// The timestamp is reset before the agreement check, so even a press that only shows
			// the notice starts a new wait.
			owner.oneKeyTime = System.currentTimeMillis();
			if (owner.userAgreementBox.getFrame() != 1) {
				owner.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.login_menu_UserAgreementNotice));
			} else {
				owner.loginRequested = true;
			}
		}
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	LoginGameButtonListener(GameController game) {
		owner = game;
	}
}
