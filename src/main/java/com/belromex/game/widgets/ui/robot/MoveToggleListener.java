/*
 * Reacts to moveToggleCheck in RobotWindow. Index 0 disables moveField and sets the eat-potion-HP
 * flag false; any other index enables both.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.role.RobotConfig;
import com.belromex.game.widgets.ui.base.IntSelectListener;

/**
 * 血量不足时选择是否喝药
 *
 */
class MoveToggleListener implements IntSelectListener {
	final RobotWindow owner;

	MoveToggleListener(RobotWindow window) {
		this.owner = window;
	}

	@Override
	public void onIndexSelected(int index) {
		boolean en = index != 0;
		owner.moveField.setEnabled(en);
		RobotConfig.setEatPotionHp(en);
	}
}
