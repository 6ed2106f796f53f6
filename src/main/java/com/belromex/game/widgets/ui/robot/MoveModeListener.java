/*
 * Maps the selection of the RobotWindow move combo box to RobotConfig.setMove. Index 1, the second
 * option, sets true, and every other index sets false.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.role.RobotConfig;
import com.belromex.game.widgets.ui.base.IntSelectListener;

/**
 * 选择移动模式
 *
 */
class MoveModeListener implements IntSelectListener {
	final RobotWindow owner;

	MoveModeListener(RobotWindow window) {
		this.owner = window;
	}

	@Override
	public void onIndexSelected(int index) {
		if (index == 1) {
			RobotConfig.setMove(true);
		} else {
			RobotConfig.setMove(false);
		}
	}
}
