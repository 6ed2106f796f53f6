/*
 * A drag while teamState is 0 sets it to 1 if allPlayersReady passes, so the panel's next update
 * sends the request; otherwise the team_no_enough message is shown.
 */
package com.belromex.game.room2;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class TeamCheckListener implements TouchListener {

	final RoomWaitPanel panel;

	TeamCheckListener(RoomWaitPanel panel) {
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
		if (panel.teamState == 0) {
			if (panel.allPlayersReady()) {
				panel.teamState = 1;
			} else {
				GameUtils.showMessage(R.string.team_no_enough);
			}
		}
	}
}
