/*
 * Reacts to lingshouToggleCheck in RobotWindow. Index 0 disables returnField and sets
 * RobotConfig's Lingshou flag false; any other index enables both.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.role.RobotConfig;
import com.belromex.game.widgets.ui.base.IntSelectListener;

/**
 * 选择是否启用灵兽设置
 *
 */
class ReturnToggleListener implements IntSelectListener {
	final RobotWindow owner;

	ReturnToggleListener(RobotWindow window) {
		this.owner = window;
	}

	@Override
	public void onIndexSelected(int index) {
		boolean en = index != 0;
		owner.returnField.setEnabled(en);
		RobotConfig.setLingshou(en);
	}
}
