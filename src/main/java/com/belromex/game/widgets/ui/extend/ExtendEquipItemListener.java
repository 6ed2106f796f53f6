package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

/**
 * Material slot listener; callbacks are empty, handleRelease reads the slot's drag flag directly.
 */
class ExtendEquipItemListener
  implements TouchListener
{
  final ExtendEquipPanel owner;

  ExtendEquipItemListener(ExtendEquipPanel paramExtendEquipPanel)
  {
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
