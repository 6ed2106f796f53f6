/*
 * Removes a role from the secondary shield list. The row slides out and is detached, the role
 * given as the tag is removed from shieldList, and the role is then passed to the channel panel's
 * sendWorldMessage.
 */
package com.belromex.game.chatting.settings;

import android.view.View;
import android.view.ViewGroup;

import com.belromex.game.chatting.ChatRole;
import com.belromex.game.chatting.ClickViewHolder;

class SecondaryDeleteClickListener extends ClickViewHolder {
    final SecondaryShieldAdapter owner;

    SecondaryDeleteClickListener(final SecondaryShieldAdapter outer, final ViewGroup parent, final View container,
                                 final Object tag) {
        super(parent, container, tag);
        this.owner = outer;
    }

    @Override
    public void onClick(final View view) {
        this.view.startAnimation(owner.slideOutAnimation);
        container.removeView(this.view);
        ChatRole role = (ChatRole) tag;
        owner.shieldList.remove(role);
        owner.settings.getChannelPanel().sendWorldMessage(role);
    }
}
