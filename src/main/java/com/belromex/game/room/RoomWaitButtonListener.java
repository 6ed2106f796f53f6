/*
 * Callback installed on the room chat panel by RoomWaitPanel.createChatBox. None of its three
 * touch callbacks takes an action.
 */
package com.belromex.game.room;

import com.belromex.game.widgets.ui.base.TouchListener;

class RoomWaitButtonListener extends Object implements TouchListener {
    final RoomWaitPanel panel;

    RoomWaitButtonListener(RoomWaitPanel owner) {
        panel = owner;
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
    }
}
