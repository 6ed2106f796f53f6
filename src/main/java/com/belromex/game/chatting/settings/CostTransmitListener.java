package com.belromex.game.chatting.settings;

import android.widget.CompoundButton;

/**
 * Listens the check-event of the "cost-transmit" option.
 */
class CostTransmitListener implements CompoundButton.OnCheckedChangeListener {

	CostTransmitListener(ChatSettingsView out) {
		owner = out;
	}

	/** The out-class adapter instance. */
	private final ChatSettingsView owner;

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		owner.settings.setProperty("chatting.costRemind.transmit", new Boolean(isChecked));
	}
}
