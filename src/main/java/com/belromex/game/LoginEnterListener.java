/*
 * Handles the enter button on the login screen. Until the agreement box shows frame 1 it only
 * displays the agreement notice. Once it does, a Taiwan locale also starts the SDK login, and
 * channels 666 and 555 enter the game while all other channels call requestHelp.
 */
package com.belromex.game;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.gartaro.twm.appwithsdkk.AppLauncher;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.widgets.ui.base.TouchListener;

class LoginEnterListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		if (owner.userAgreementBox.getFrame() != 1) {
			owner.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.login_menu_UserAgreementNotice));
		} else {
			// This step is extra, not either-or: the channel check below still runs after it.
			if(AppState.isTaiwanLocale())
				AppLauncher.getInstance().startLogin();
			if (AppState.isChannel666Or555()) {
				new GameServerClient().enterGame();
			} else {
				AppState.requestHelp();
			}
		}
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	LoginEnterListener(GameController game) {
		owner = game;
	}
}
