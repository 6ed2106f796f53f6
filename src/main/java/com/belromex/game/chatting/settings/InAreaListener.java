package com.belromex.game.chatting.settings;

import android.widget.CompoundButton;

/**
 * Listens the check-event of the area message alert option.
 */
class InAreaListener extends PrefKeyListener {
	InAreaListener(ChatSettingsView out, String key) {
		super(out, key);
		owner = out;
	}

	/** The owner of this listener. */
	private final ChatSettingsView owner;

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		owner.settings.setProperty(key, new Boolean(isChecked));
	}
}
