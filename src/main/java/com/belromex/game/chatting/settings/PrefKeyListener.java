package com.belromex.game.chatting.settings;

import android.widget.CompoundButton;

/**
 * The parent class of check-change listeners that store the checked state
 * under a properties key.
 */
abstract class PrefKeyListener implements CompoundButton.OnCheckedChangeListener {

	PrefKeyListener(ChatSettingsView out, String key) {
		owner = out;
		this.key = key;
	}

	/** The out-class adapter instance. */
	protected final ChatSettingsView owner;

	/** Key in properties. */
	protected String key;
}
