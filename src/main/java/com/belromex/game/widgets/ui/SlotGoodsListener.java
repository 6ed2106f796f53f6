/*
 * Goods listener for a quick-use slot. A drag stores the goods' slot index in PropWindow.useSlot
 * and sets useRequested, which the window's next update turns into a use request.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.client.element.Goods;

class SlotGoodsListener extends GoodsListener {
    final PropWindow window;

    SlotGoodsListener(PropWindow window, Goods goods) {
        super(goods);
        this.window = window;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
        window.useRequested = true;
        window.useSlot = goods.slotIndex;
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}
