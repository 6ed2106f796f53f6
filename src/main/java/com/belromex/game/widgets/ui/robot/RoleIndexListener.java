/*
 * Passes the selected index unchanged to RobotConfig as the potion sequence; no range check is
 * made here.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.role.RobotConfig;
import com.belromex.game.widgets.ui.base.IntSelectListener;

class RoleIndexListener implements IntSelectListener {
    final RobotWindow owner;

    RoleIndexListener(RobotWindow owner) {
        this.owner = owner;
    }

    @Override
	public void onIndexSelected(int index) {
        RobotConfig.setPotionSequence(index);
    }
}
