/*
 * Like StartGameButtonListener, a drag only moves startRequested from 0 to 1, which
 * RoomWaitPanel.onUpdate turns into one leave-room request.
 */
package com.belromex.game.room2;

import com.belromex.game.widgets.ui.base.TouchListener;

class StartGameListener implements TouchListener {

	final RoomWaitPanel panel;

	StartGameListener(RoomWaitPanel panel) {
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
		if (panel.startRequested == 0) {
			panel.startRequested = 1;
		}
	}
}
