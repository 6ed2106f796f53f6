/*
 * Touch handler that calls AppState.requestRecharge from onDrag; it keeps a GameController
 * reference but does not read it, and its click callbacks are empty.
 */
package com.belromex.game;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class RefreshListener implements TouchListener {
  final GameController screen;

  RefreshListener(GameController screen) {
    this.screen = screen;
  }

  @Override
  public void onDoubleClick(short x, short y) {
  }

  @Override
  public void onClick(short x, short y) {
  }

  @Override
  public void onDrag(short x, short y) {
    AppState.requestRecharge();
  }
}
