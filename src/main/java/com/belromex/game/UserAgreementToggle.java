/*
 * Each click flips the user-agreement checkbox between frames 0 and 1 and saves the new state, 1
 * or 0, under UserAgreementCheck in Prefs. Any frame other than 0 is treated as checked and reset
 * to 0.
 */
package com.belromex.game;

import com.belromex.game.storage.Prefs;
import com.belromex.game.widgets.ui.base.TouchListener;

class UserAgreementToggle implements TouchListener {
  final GameController game;

  UserAgreementToggle(GameController game) {
    this.game = game;
  }

  @Override
  public void onClick(short x, short y) {
    if (game.userAgreementBox.getFrame() == 0) {
      game.userAgreementBox.setFrame(1);
      Prefs.putInt2("UserAgreementCheck", 1);
    } else {
      game.userAgreementBox.setFrame(0);
      Prefs.putInt2("UserAgreementCheck", 0);
    }
  }

  @Override
  public void onDrag(short x, short y) {
  }

  @Override
  public void onDoubleClick(short x, short y) {
  }
}
