/*
 * Reacts to attackToggleCheck in RobotWindow. Index 0 disables attackField and sets the
 * eat-potion-MP flag false; any other index enables both.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.role.RobotConfig;
import com.belromex.game.widgets.ui.base.IntSelectListener;

/**
 * 魔量不足时选择是否喝药
 *
 */
class AttackToggleListener implements IntSelectListener {
	final RobotWindow owner;

	AttackToggleListener(RobotWindow window) {
		this.owner = window;
	}

	@Override
	public void onIndexSelected(int index) {
		boolean en = index != 0;
		owner.attackField.setEnabled(en);
		RobotConfig.setEatPotionMp(en);
	}
}
