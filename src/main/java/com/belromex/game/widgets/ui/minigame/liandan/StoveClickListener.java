/*
 * Turns a drag on a stove button into an action chosen from that stove's Furnace state. Click and
 * double-click do nothing.
 */
package com.belromex.game.widgets.ui.minigame.liandan;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class StoveClickListener implements TouchListener {

  final StoveView stove;
  private final AlchemyWindow window;

  StoveClickListener(StoveView stoveView, AlchemyWindow alchemyWindow) {
    this.stove = stoveView;
    this.window = alchemyWindow;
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
    int clickType = 0;
    boolean select = false;
    // The state code minus one indexes StoveState.values(), so codes start at 1 and a code outside
    // the range throws.
    switch (AlchemyWindow.StoveState.values()[stove.state.getState() - 1]) {
      case Noopen:
        clickType = 1;
        break;
      case CanUse:
        select = true;
        clickType = 0;
        break;
      case CanGet:
        clickType = 4;
        break;
      case Cd:
        clickType = 2;
        break;
      default: {
        Logger.error(StoveView.TAG, "炉子状态错误");
        break;
      }
    }
    // A usable stove opens the seed picker when embryoCount is above zero, and otherwise asks to
    // buy a seed. Every other state, including an unmatched one left at click type 0, sends
    // enter-farm with that type and a zero last byte.
    if (select) {
      if (window.embryoCount > 0) {
        AlchemySelectWindow.instance.openWith(stove.state);
      } else {
        GameController.getInstance().sendRequest.sendBuySeed();
      }
    } else {
      GameController.getInstance().sendRequest.sendEnterFarm(stove.state.getIdx(), (byte) clickType,
        (byte) 0);
    }
  }
}
