/*
 * Touch listener for the shop's sell button that keeps its panel and ignores clicks, double clicks
 * and drags.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.widgets.ui.base.TouchListener;

class ShopPanelListener implements TouchListener {

    final ShopPanel outer;

    ShopPanelListener(ShopPanel owner) {
        outer = owner;
    }

    @Override
    public void onClick(short x, short y) {}

    @Override
    public void onDoubleClick(short x, short y) {}

    @Override
    public void onDrag(short x, short y) {}
}
