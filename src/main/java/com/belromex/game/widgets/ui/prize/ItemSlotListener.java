/*
 * Touch listener for prop reward slots of OnlinePrizePanel; it keeps that panel and its click,
 * drag and double-click handlers do nothing.
 */
package com.belromex.game.widgets.ui.prize;

import com.belromex.game.widgets.ui.base.TouchListener;

class ItemSlotListener implements TouchListener {
    final OnlinePrizePanel panel;

    ItemSlotListener(OnlinePrizePanel panel) {
        this.panel = panel;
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
