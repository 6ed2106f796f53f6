/*
 * Touch listener for the refine button. Only a drag acts: it sends the confirm-plant request, then
 * asks the shared AlchemyPillWindow instance to close. Click and double-click do nothing.
 */
package com.belromex.game.widgets.ui.minigame.liandan;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

/** 炼制按钮监听器. */
class RefineListener implements TouchListener {
  RefineListener(AlchemyPillWindow instance) {
    this.owner = instance;
  }

  @Override
  public void onDrag(short x, short y) {
    GameController.getInstance().sendRequest.sendConfirmPlant();
    AlchemyPillWindow.instance.requestClose();
  }

  final AlchemyPillWindow owner;

  @Override
  public void onClick(short x, short y) {
    // do nothing
  }

  @Override
  public void onDoubleClick(short x, short y) {
    // do nothing
  }
}
