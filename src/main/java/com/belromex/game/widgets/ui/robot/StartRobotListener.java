/*
 * Start-button handler. Only onDrag acts, calling RobotWindow.enableRobot, which disables the
 * scene's robot window and sends the AFK toggle request.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.widgets.ui.base.TouchListener;

/**
 * 启动挂机
 *
 */
class StartRobotListener implements TouchListener {
	final RobotWindow owner;

	StartRobotListener(RobotWindow window) {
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
		RobotWindow.enableRobot();
	}
}
