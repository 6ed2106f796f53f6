/*
 * Writes the system-alert box's checked state into the owner's settings, boxed as a Boolean, under
 * the key that ChatSettingsView built.
 */
package com.belromex.game.chatting.settings;

import android.widget.CompoundButton;

/**
 * Listens the check-event of the system-message alert option.
 */
class InSystemListener extends PrefKeyListener {
	InSystemListener(ChatSettingsView out, String key) {
		super(out, key);
		owner = out;
	}

	private final ChatSettingsView owner;

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		owner.settings.setProperty(key, new Boolean(isChecked));
	}
}
