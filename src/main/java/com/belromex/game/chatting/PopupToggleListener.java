/*
 * Toggles the chat dialog's speak helper popup under the shortcuts button and swaps the button
 * background. The colour placeholder is set when the popup closes, and the grayscale one when it
 * opens.
 */
package com.belromex.game.chatting;

import android.view.View;

class PopupToggleListener implements View.OnClickListener {

  final ChatDialog owner;

  PopupToggleListener(ChatDialog dialog) {
    this.owner = dialog;
  }
  
  @Override
  public void onClick(View v) {
    if (owner.speakHelper.isShowing()) {
      owner.shortcutsButton.setBackgroundDrawable(owner.resourceManager.getFaceTable().getPlaceholder(true));
      owner.speakHelper.dismiss();
    } else {
      owner.shortcutsButton.setBackgroundDrawable(owner.resourceManager.getFaceTable().getPlaceholder(false));
      owner.speakHelper.showAsDropDown(owner.shortcutsButton, 0, 0);
    }
  }

}
