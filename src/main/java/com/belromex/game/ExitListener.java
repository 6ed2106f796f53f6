/*
 * Touch handler that calls exitGame on the GameController singleton from onDrag; the scene
 * reference it keeps is not used here.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class ExitListener implements TouchListener {
  final UpdateScene menu;

  ExitListener(UpdateScene menu) {
    this.menu = menu;
  }

  @Override
  public void onDoubleClick(short x, short y) {
  }

  @Override
  public void onClick(short x, short y) {
  }

  @Override
  public void onDrag(short x, short y) {
    GameController.getInstance().exitGame();
  }
}
