/*
 * Reacts to remToggleCheck in RobotWindow. Index 0 disables potionHpField and sets RobotConfig's
 * RemReturn flag false; any other index enables both.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.role.RobotConfig;
import com.belromex.game.widgets.ui.base.IntSelectListener;

/**
 * 选择是否启用记忆返回
 *
 */
class PotionHpToggleListener implements IntSelectListener {
	final RobotWindow owner;

	PotionHpToggleListener(RobotWindow window) {
		this.owner = window;
	}

	@Override
	public void onIndexSelected(int index) {
		boolean en = index != 0;
		owner.potionHpField.setEnabled(en);
		RobotConfig.setRemReturn(en);
	}
}
