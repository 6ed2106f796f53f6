/*
 * Touch listener attached to each material icon in slots 2 to 7; it only keeps the owning panel,
 * and its three callbacks do nothing.
 */
package com.belromex.game.widgets.ui.extend;

import com.belromex.game.widgets.ui.base.TouchListener;

class ExtendEquipItemListener
  implements TouchListener
{
  final ExtendEquipPanel owner;

  ExtendEquipItemListener(ExtendEquipPanel owner)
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
