/*
 * Touch listener for the claim button of PrizeClaimPanel; it keeps that panel and its click, drag
 * and double-click handlers do nothing.
 */
package com.belromex.game.widgets.ui.prize;

import com.belromex.game.widgets.ui.base.TouchListener;

class ClaimButtonListener implements TouchListener {
    final PrizeClaimPanel panel;

    ClaimButtonListener(PrizeClaimPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(short x, short y) {

    }

    @Override
    public void onDrag(short x, short y) {

    }

    @Override
    public void onDoubleClick(short x,short y){
    }
}
