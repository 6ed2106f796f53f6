/*
 * Touch listener attached to the panel's title button; it only keeps the owning panel, and its
 * click, drag and double-click callbacks do nothing.
 */
package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

class ExtendEquipInputListener
  implements TouchListener
{
  final ExtendEquipPanel owner;

  ExtendEquipInputListener(ExtendEquipPanel owner)
  {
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
