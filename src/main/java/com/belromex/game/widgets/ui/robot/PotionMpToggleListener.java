/*
 * Reacts to returnToggleCheck in RobotWindow. Index 0 disables potionMpField and sets
 * RobotConfig's Return flag false; any other index enables both.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.role.RobotConfig;
import com.belromex.game.widgets.ui.base.IntSelectListener;

/**
 * 选择是否启用回城
 *
 */
class PotionMpToggleListener implements IntSelectListener {
	final RobotWindow owner;

	PotionMpToggleListener(RobotWindow window) {
		this.owner = window;
	}

	@Override
	public void onIndexSelected(int index) {
		boolean en = index != 0;
		owner.potionMpField.setEnabled(en);
		RobotConfig.setReturn(en);
	}
}
