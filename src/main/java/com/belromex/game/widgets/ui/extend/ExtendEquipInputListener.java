package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

/**
 * Title button listener; all callbacks are empty, the panel polls the button's drag flag in
 * onUpdate.
 */
class ExtendEquipInputListener
  implements TouchListener
{
  final ExtendEquipPanel owner;

  ExtendEquipInputListener(ExtendEquipPanel paramExtendEquipPanel)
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
