package com.belromex.game.widgets.ui.extend;

import com.belromex.game.client.element.Goods;
import com.belromex.game.widgets.ui.GoodsListener;

/**
 * Listener for equipment slots 0 and 1; it carries the goods so loadGoodsSlot can compare ids.
 */
class ExtendEquipGoodsSlot extends GoodsListener
{
  final ExtendEquipPanel owner;

  ExtendEquipGoodsSlot(ExtendEquipPanel paramExtendEquipPanel, Goods paramGoods)
  {
    super(paramGoods);
    this.owner = paramExtendEquipPanel;
  }

  @Override
  public void onClick(short paramShort1, short paramShort2)
  {
  }

  @Override
  public void onDrag(short paramShort1, short paramShort2)
  {
  }

  @Override
  public void onDoubleClick(short paramShort1, short paramShort2)
  {
  }
}
