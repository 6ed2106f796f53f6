/*
 * Handles the transmit button of a primary shield row. An offline role gets a toast naming it; an
 * online role goes either through a CostRemindDialog or straight to sendEmote.
 */
package com.belromex.game.chatting.settings;

import android.view.View;
import android.view.ViewGroup;

import com.gartaro.legend.R;
import com.belromex.game.chatting.ChatRole;
import com.belromex.game.chatting.ClickViewHolder;
import com.belromex.game.chatting.CostRemindDialog;

class PrimaryTransmitClickListener extends ClickViewHolder {
    final PrimaryShieldAdapter owner;

    PrimaryTransmitClickListener(final PrimaryShieldAdapter outer, final ViewGroup parent, final View container, final Object tag) {
        super(parent, container, tag);
        this.owner = outer;
    }

    @Override
    public void onClick(final View view) {
        ChatRole role = (ChatRole) tag;
        // A role whose isOnline is false gets a toast and no transmit.
        if (!role.isOnline()) {
            owner.showToastRes(this.view, R.string.chatting_errmsg_offline, role.getName());
        } else {
            // The setting defaults to true when unset, so the dialog shows unless it is turned
            // off. Both paths pass the byte 1, while the secondary listener passes 2.
            if (owner.settings.getBooleanProperty("chatting.costRemind.transmit", true)) {
                // cost remind at first
                new CostRemindDialog(owner.context, role, (byte) 1).show();
            } else {
                owner.settings.getChannelPanel().sendEmote(role, (byte) 1);
            }
        }
    }
}
