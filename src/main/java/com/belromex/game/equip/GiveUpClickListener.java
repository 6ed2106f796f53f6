/*
 * Give-up handler: onDrag hides the owning shop panel and leaves its selection and option buttons
 * as they are.
 */
package com.belromex.game.equip;

import com.belromex.game.widgets.ui.base.TouchListener;

class GiveUpClickListener implements TouchListener {
  final ShopBuyPanel panel;

  GiveUpClickListener(ShopBuyPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onDoubleClick(short x, short y) {
  }

  @Override
  public void onClick(short x, short y) {
  }

  @Override
  public void onDrag(short x, short y) {
    panel.setVisible(false);
  }
}
