/*
 * Touch handler whose onDrag sets the controller's roleConfirmed flag to true; nothing here ever
 * resets it, and the click callbacks do nothing.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class EnableFlagListener implements TouchListener {
  final GameController game;

  EnableFlagListener(GameController game) {
    this.game = game;
  }

  @Override
  public void onDoubleClick(short x, short y) {
  }

  @Override
  public void onClick(short x, short y) {
  }

  @Override
  public void onDrag(short x, short y) {
    game.roleConfirmed = true;
  }
}
