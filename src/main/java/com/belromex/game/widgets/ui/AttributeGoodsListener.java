/*
 * Goods listener for an AttributeWindow item: a double click sets the owner's unequipPending flag
 * and stores the goods' slotIndex in owner.pendingSlot. Click and drag do nothing.
 */
package com.belromex.game.widgets.ui;

import com.belromex.game.client.element.Goods;

class AttributeGoodsListener extends GoodsListener{
    final AttributeWindow owner;

    AttributeGoodsListener(AttributeWindow owner, Goods g) {
          super(g);
        this.owner = owner;

    }

    @Override
    public void onClick(short x, short y) {

    }

    @Override
    public void onDrag(short x, short y) {

    }

    @Override
    public void onDoubleClick(short x, short y) {
        owner.unequipPending = true;
        owner.pendingSlot = goods.slotIndex;


    }





}
