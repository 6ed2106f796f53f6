/*
 * On a drag with no start pending (countdownStep 0), queues a start by setting countdownStep to 1
 * when isTeamFull() holds, or else shows the not-enough-team message; the panel's onUpdate sends
 * the request.
 */
package com.belromex.game.room;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class TeamStartListener
		implements TouchListener {
	final RoomWaitPanel2 owner;

	TeamStartListener(RoomWaitPanel2 panel) {
		this.owner = panel;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		if (this.owner.countdownStep == 0) {
			if (this.owner.isTeamFull())
				this.owner.countdownStep = 1;
			else
				GameUtils.showMessage(R.string.team_no_enough);
		}
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
