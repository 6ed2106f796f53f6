/*
 * Parses the typed text as an integer and, when it is zero or more, stores it through RobotConfig
 * as the teleport HP value.
 */
package com.belromex.game.widgets.ui.robot;

import com.gartaro.legend.R;
import com.belromex.game.role.RobotConfig;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TextInputListener;

class DonateListener implements TextInputListener {
    final RobotWindow owner;

    DonateListener(RobotWindow owner) {
        this.owner = owner;
    }

    @Override
	public void onTextInput(String text) {
        int value = Integer.parseInt(text);
        // Zero is accepted; a negative value leaves the config unchanged and shows a tip.
        if (value >= 0) {
            RobotConfig.setTeleportHpValue( value);
        } else {
            GameUtils.showMessage(R.string.guild_donate_tip_msg);
        }
    }
}
