/*
 * Touch listener for the confirmation panel's no button; it reacts to no callback, so that button
 * only dismisses the panel.
 */
package com.belromex.game.friend;

import com.belromex.game.widgets.ui.base.TouchListener;

class ConfirmNoListener
  implements TouchListener
{
  final FriendConfirmPanel dialog;
  
  ConfirmNoListener(FriendConfirmPanel dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(short x, short y) {}
  
  @Override
  public void onDrag(short x, short y) {}
  
  @Override
  public void onDoubleClick(short x, short y) {}
}
