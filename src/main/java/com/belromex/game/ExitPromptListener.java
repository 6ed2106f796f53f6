/*
 * Same behaviour as ExitConfirmListener: on channel 259 a drag flags autoCheckPending and shows a
 * tip, and elsewhere it exits the game.
 */
package com.belromex.game;

import com.gartaro.legend.R;
import com.gartaro.legend.AppState;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class ExitPromptListener implements TouchListener {
	final GameController owner;

	@Override
	public void onDrag(short x, short y) {
		if (AppState.isChannel259()) {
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

	ExitPromptListener(GameController game) {
		owner = game;
	}
}
