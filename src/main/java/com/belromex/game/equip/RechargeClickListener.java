/*
 * Recharge handler for the shop panel: onDrag calls AppState.refreshState and ignores both the
 * panel and the touch coordinates.
 */
package com.belromex.game.equip;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class RechargeClickListener implements TouchListener {
  final ShopBuyPanel panel;

  RechargeClickListener(ShopBuyPanel panel) {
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
    AppState.refreshState();
  }
}
