/*
 * Touch listener on each of the five seat buttons. Its callbacks take no action;
 * RoomWaitPanel.handleSlotTouch handles seat taps itself.
 */
package com.belromex.game.room;

import com.belromex.game.widgets.ui.base.TouchListener;

class RoomSlotListener extends Object implements TouchListener {
    final RoomWaitPanel panel;

    RoomSlotListener(RoomWaitPanel owner) {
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
