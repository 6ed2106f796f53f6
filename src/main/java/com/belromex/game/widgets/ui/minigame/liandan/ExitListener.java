package com.belromex.game.widgets.ui.minigame.liandan;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

/** 退出按钮的监听器. */
class ExitListener implements TouchListener {
  ExitListener(AlchemyPillWindow instance) {
    this.owner = instance;
  }

  /**
   * The max-star request (2708) is sent on drag only. Click and double click below do nothing.
   */
  @Override
  public void onDrag(short x, short y) {
    GameController.getInstance().sendRequest.sendMaxSeed();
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
