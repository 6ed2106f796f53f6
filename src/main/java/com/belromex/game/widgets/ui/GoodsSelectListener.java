/*
 * Goods touch listener for the package window: only a double-click acts, storing the goods' slot
 * index in the window's clickedSlot and raising pendingSlotClick for the window to handle.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.client.element.Goods;

class GoodsSelectListener extends GoodsListener {
    final PackageWindow window;

    GoodsSelectListener(PackageWindow window, Goods goods) {
        super(goods);
        this.window = window;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
    }

    @Override
    public void onDoubleClick(short x, short y) {
        window.pendingSlotClick = true;
        window.clickedSlot = goods.slotIndex;
    }
}
