/*
 * A drag flips the panel's ready flag and raises readyChanged, but only while no countdown runs
 * (countdownStart is -1). Turning ready on starts the countdown at the current time.
 */
package com.belromex.game.room2;

import com.belromex.game.widgets.ui.base.TouchListener;

class ReadyToggleListener implements TouchListener {
	final RoomWaitPanel panel;

	ReadyToggleListener(RoomWaitPanel panel) {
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
		if(panel.countdownStart == -1) {
			panel.ready = !panel.ready;
			panel.readyChanged = true;
			if(panel.ready) {
				panel.countdownStart = System.currentTimeMillis();
			}
		}
	}
}
