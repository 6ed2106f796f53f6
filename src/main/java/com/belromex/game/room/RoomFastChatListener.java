/*
 * Touch listener for the fast-chat button (slot 5) of the room wait panel. It keeps the owning
 * panel, but none of its callbacks acts on a touch.
 */
package com.belromex.game.room;

import com.belromex.game.widgets.ui.base.TouchListener;

class RoomFastChatListener extends Object implements TouchListener {
    final RoomWaitPanel panel;

    RoomFastChatListener(RoomWaitPanel owner) {
        panel = owner;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}
