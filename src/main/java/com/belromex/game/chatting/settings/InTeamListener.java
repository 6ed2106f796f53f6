/*
 * Writes the team-alert box's checked state into the owner's settings, boxed as a Boolean, under
 * the key that ChatSettingsView built.
 */
package com.belromex.game.chatting.settings;

import android.widget.CompoundButton;

/**
 * Listens the check-event of the team-message alert option.
 */
class InTeamListener extends PrefKeyListener {
	InTeamListener(ChatSettingsView out, String key) {
		super(out, key);
		owner = out;
	}

	private final ChatSettingsView owner;

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		owner.settings.setProperty(key, new Boolean(isChecked));
	}
}
