/*
 * Touch listener for the alchemy window's close button. A drag sends the buy-seed request and
 * nothing else; click and double-click do nothing.
 */
package com.belromex.game.widgets.ui.minigame.liandan;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

/** 关闭按钮的监听器. */
class WindowCloseListener implements TouchListener {
  final AlchemyWindow owner;

  WindowCloseListener(AlchemyWindow instance) {
    this.owner = instance;
  }

  @Override
  public void onClick(short x, short y) {
    // do nothing
  }

  @Override
  public void onDoubleClick(short x, short y) {
    // do nothing
  }

  @Override
  public void onDrag(short x, short y) {
    GameController.getInstance().sendRequest.sendBuySeed();
  }
}
