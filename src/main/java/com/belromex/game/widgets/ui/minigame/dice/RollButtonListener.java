/*
 * Handles the bet stage's roll button on drag: it shows a notice when no cup is selected or
 * gameInfo.time is zero or less, and otherwise records the cup and sends its choice to the server.
 */
package com.belromex.game.widgets.ui.minigame.dice;

import com.gartaro.engine.AppConfig;
import com.gartaro.game.message.DiceCup;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class RollButtonListener implements TouchListener {
	final DiceGameWidget panel;
	RollButtonListener(DiceGameWidget panel){
		this.panel = panel;
	}
	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		if(panel.selectedIndex == -1) {
			GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.dahuashai_game_notice_no_select));
			return;
		}
		if(panel.gameInfo.time > 0) {
			DiceCup child = (DiceCup) panel.items.get(panel.selectedIndex);
			// confirmedIndex receives the cup's num, the dice count drawn for it, while the
			// request carries its idx.
			panel.confirmedIndex = child.num;
			GameController.getInstance().sendRequest.sendChooseDice(child.idx);
		} else {
			GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.dahuashai_game_notime));
		}
    
	}

}
