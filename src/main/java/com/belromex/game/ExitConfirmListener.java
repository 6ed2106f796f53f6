/*
 * Handles the exit action on a drag. On channel 259 it shows a tip with OK and exit buttons
 * instead of exiting, and other channels exit at once.
 */
package com.belromex.game;

import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class ExitConfirmListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		if (AppState.isChannel259()) {
			// Set before the tip appears, so the owner can see that the tip is up before the
			// player answers.
			owner.autoCheckPending = true;
			GameUtils.showTip("更多精彩游戏<br>尽在游戏频道<br>g.10086.cn", R.string.ok, R.string.guild_exit);
		} else {
			owner.exitGame();
		}
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onClick(short x, short y) {
	}

	ExitConfirmListener(GameController game) {
		owner = game;
	}
}
