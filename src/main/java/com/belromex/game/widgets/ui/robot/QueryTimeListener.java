/*
 * Handler for the RobotWindow query button. Only onDrag acts: it disables the window, then sends
 * the AFK-time query through GameController's sendRequest. Clicks and double clicks do nothing.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

/**
 * 查询点数
 *
 */
class QueryTimeListener implements TouchListener {
	final RobotWindow owner;

	QueryTimeListener(RobotWindow window) {
		this.owner = window;
	}

	@Override
	public void onClick(short x, short y) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}

	@Override
	public void onDrag(short x, short y) {
		owner.setDisabled(true);
		GameController.getInstance().sendRequest.sendQueryAfkTime();
	}
}
