/*
 * Touch listener for the hidden claim button of OnlinePrizePanel; it keeps that panel and its
 * click, double-click and drag handlers do nothing.
 */
package com.belromex.game.widgets.ui.prize;

import com.belromex.game.widgets.ui.base.TouchListener;

class PrizeButtonListener implements TouchListener {
    final OnlinePrizePanel panel;

    PrizeButtonListener(OnlinePrizePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(short x, short y) {

    }

    @Override
    public void onDoubleClick(short x, short y) {

    }

    @Override
    public void onDrag(short x,short y) {

    }
}
