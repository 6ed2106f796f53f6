/*
 * Stop button listener: a drag moves stopRequested from 0 to 1, which ends the shake resets in
 * updatePowerStop; other events are ignored.
 */
package com.belromex.game.widgets.ui.minigame.dice;

import com.belromex.game.widgets.ui.base.TouchListener;

class StopButtonListener implements TouchListener {
	final DiceGameWidget panel;
	StopButtonListener(DiceGameWidget panel){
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
		if(panel.stopRequested == 0) {
			panel.stopRequested = 1;
		}
	}

}
