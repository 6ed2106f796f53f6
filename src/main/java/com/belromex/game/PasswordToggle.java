/*
 * Each click flips the login checkbox between frames 0 and 1, copies the new state to the static
 * passwordRemembered flag, and saves 1 or 0 under passwordCheck_ in Prefs. Any frame other than 0
 * counts as checked.
 */
package com.belromex.game;

import com.belromex.game.storage.Prefs;
import com.belromex.game.widgets.ui.base.TouchListener;

class PasswordToggle implements TouchListener {
  final GameController game;

  PasswordToggle(GameController game) {
    this.game = game;
  }

  @Override
  public void onClick(short x, short y) {
    if (game.loginCheckBox.getFrame() == 0) {
      GameController.passwordRemembered = true;
      game.loginCheckBox.setFrame(1);
      Prefs.putInt2("passwordCheck_", 1);
    } else {
      GameController.passwordRemembered = false;
      game.loginCheckBox.setFrame(0);
      Prefs.putInt2("passwordCheck_", 0);
    }
  }

  @Override
  public void onDrag(short x, short y) {
  }

  @Override
  public void onDoubleClick(short x, short y) {
  }
}
