/*
 * Touch handler for a back control on the update scene. When the scene's state is neither 14 nor
 * 15, it exits the game; otherwise it switches the controller to scene id 4.
 */
package com.belromex.game;

import com.belromex.game.widgets.ui.base.TouchListener;

class BackButtonListener implements TouchListener {
  final UpdateScene menu;

  BackButtonListener(UpdateScene menu) {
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
    if (menu.state != 14 && menu.state != 15) {
      GameController.getInstance().exitGame();
    } else {
      GameController.getInstance().setSceneId((byte) 4);
    }
  }
}
