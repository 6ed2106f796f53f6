/*
 * Click handler that empties the owning chat dialog's speak input field on every click.
 */
package com.belromex.game.chatting;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
  
  final ChatDialog owner;
  
  ClearTextListener(ChatDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onClick(View v) {
    owner.speakEdit.setText("");
  }

}
