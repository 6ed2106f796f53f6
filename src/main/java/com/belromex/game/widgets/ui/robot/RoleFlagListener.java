/*
 * Turns a selected index into an on/off teleport flag, enables or disables the owner window's
 * skill field to match, and stores the flag in RobotConfig.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.role.RobotConfig;
import com.belromex.game.widgets.ui.base.IntSelectListener;

class RoleFlagListener implements IntSelectListener {
    final RobotWindow owner;

    RoleFlagListener(RobotWindow owner) {
        this.owner = owner;
    }

    @Override
	public void onIndexSelected(int index) {
       // Index 0 means off; any other index means on.
       boolean enabled = index==0?false:true;
        owner.skillField.setEnabled(enabled);
        
        RobotConfig.setTeleport(enabled);
    }
}
