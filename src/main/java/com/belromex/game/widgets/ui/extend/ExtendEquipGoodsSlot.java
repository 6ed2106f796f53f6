/*
 * Touch listener for the equipment icons in the panel's slots 0 and 1; it carries their goods
 * through GoodsListener, and its click, drag and double-click callbacks do nothing.
 */
package com.belromex.game.widgets.ui.extend;

import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.GoodsListener;

class ExtendEquipGoodsSlot extends GoodsListener
{
  final ExtendEquipPanel owner;

  ExtendEquipGoodsSlot(ExtendEquipPanel owner, Goods goods)
  {
    super(goods);
    this.owner = owner;
  }

  @Override
  public void onClick(short x, short y)
  {
  }

  @Override
  public void onDrag(short x, short y)
  {
  }

  @Override
  public void onDoubleClick(short x, short y)
  {
  }
}
