/*
 * Click handler for a channel's stop button. It toggles the panel's auto-scroll, then reloads the
 * button's icon with the negated auto-scroll flag, the same rule buildTitleView uses.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final ChatListAdapter owner;

    StopClickListener(ChatListAdapter chatListAdapter) {
        owner = chatListAdapter;
    }

    public void onClick(View v) {
        owner.chatManager.getChannelPanel().toggleAutoScroll();
        owner.stopButton.setImageDrawable(owner.chatManager.loadIcon("stop", !owner.chatManager.getChannelPanel().isAutoScroll()));
    }
}
