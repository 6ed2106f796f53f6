/*
 * Handles text entered in RobotWindow's attackField. A non-negative integer is stored with
 * RobotConfig.setEatPotionMpValue, and a negative one shows the guild_donate_tip_msg resource
 * instead.
 */
package com.belromex.game.widgets.ui.robot;

import com.gartaro.legend.R;
import com.belromex.game.role.RobotConfig;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TextInputListener;

/**
 * 魔量不足时点击喝药输入框
 *
 */
class AttackInputListener implements TextInputListener {
	final RobotWindow owner;

	AttackInputListener(RobotWindow window) {
		this.owner = window;
	}

	@Override
	public void onTextInput(String txt) {
		// Integer.parseInt throws NumberFormatException for empty or non-numeric text, and this
		// method does not catch it.
		int value = Integer.parseInt(txt);
		if (value >= 0) {
			RobotConfig.setEatPotionMpValue(value);
		} else {
			GameUtils.showMessage(R.string.guild_donate_tip_msg);
		}
	}
}
