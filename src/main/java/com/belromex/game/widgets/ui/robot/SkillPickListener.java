/*
 * Maps a combo box index to a skill id through the owning panel's skillIds array, stores it in
 * RobotConfig, then refreshes the robot window status.
 */
package com.belromex.game.widgets.ui.robot;

import com.belromex.game.role.RobotConfig;
import com.belromex.game.widgets.ui.base.IntSelectListener;

class SkillPickListener implements IntSelectListener {
    final SkillTabPanel owner;

    SkillPickListener(SkillTabPanel owner) {
        this.owner = owner;
    }

    @Override
	public void onIndexSelected(int index) {
        // The index must fall within the skillIds built by the panel's last rebuild.
        RobotConfig.setSkillId(
                this.owner.skillIds[index]);

        RobotWindow.refreshStatus();
    }
}
