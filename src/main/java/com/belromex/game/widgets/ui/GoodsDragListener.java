/*
 * Records a double-click on a goods item by raising the owner's pendingClear flag and storing the
 * item's slot index as selectedSlot; clicks and drags do nothing.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.client.element.Goods;

class GoodsDragListener extends GoodsListener {
    final PackageWidget2 owner;

    GoodsDragListener(PackageWidget2 widget, Goods goods) {
        super(goods);
        this.owner = widget;
    }

    @Override
    public void onClick(short x, short y) {
    }

    @Override
    public void onDrag(short x, short y) {
    }

    @Override
    public void onDoubleClick(short x, short y) {
        this.owner.pendingClear = true;
        this.owner.selectedSlot = super.goods.slotIndex;
    }
}
