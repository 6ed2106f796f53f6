/*
 * Click handler that closes the owning chat dialog's speak helper popup on every click.
 */
package com.belromex.game.chatting;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

  final ChatDialog owner;

  DismissClickListener(ChatDialog dialog) {
    this.owner = dialog;
  }
  
  @Override
  public void onClick(View v) {
    owner.speakHelper.dismiss();
  }

}
