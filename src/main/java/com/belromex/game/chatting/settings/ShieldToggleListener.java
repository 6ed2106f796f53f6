/*
 * On each check change, writes the checkbox's new state into the settings as a Boolean under the
 * preference key held by PrefKeyListener.
 */
package com.belromex.game.chatting.settings;

import android.widget.CompoundButton;

class ShieldToggleListener extends PrefKeyListener {
    final ChatSettingsView outer;

    ShieldToggleListener(ChatSettingsView outer, String prefKey) {
        super(outer, prefKey);
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        outer.settings.setProperty(key, new Boolean(checked));
    }
}
