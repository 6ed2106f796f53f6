/*
 * Send button handler: it closes the helper popup and, if checkSpeakAllowed accepts the text,
 * sends it. In channels of type 1 it uses speakWithCostHint in simplified Chinese and sendChatWord
 * otherwise. Other channels send through the controller.
 */
package com.belromex.game.chatting;

import android.view.View;

import com.gartaro.legend.AppState;

class SendClickListener implements View.OnClickListener {

  final ChatDialog owner;

  SendClickListener(ChatDialog dialog) {
    this.owner = dialog;
  }
  
  @Override
  public void onClick(View v) {
    owner.speakHelper.dismiss();
    String text = owner.speakEdit.getText().toString();
    if (owner.checkSpeakAllowed(text)) {
      if (owner.controller.getCurrent().getChannel().getType() == 1) {
        if (AppState.isSimplifiedChinese()) {
          owner.speakWithCostHint(text);
        } else {
          owner.sendChatWord(text);
        }
      } else {
        owner.controller.sendText(text);
      }
    }
  }

}
