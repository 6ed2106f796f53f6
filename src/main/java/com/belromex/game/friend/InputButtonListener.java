/*
 * Handles the friend panel's name input button on onDrag, split at panel-local x 280: a touch
 * right of it sends an add request for the typed name with player id -1, and a touch left of it
 * opens text input (x 300 submits, x 200 edits).
 */
package com.belromex.game.friend;

import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class InputButtonListener
  implements TouchListener
{
  final FriendPanel panel;
  
  InputButtonListener(FriendPanel panel)
  {
    this.panel = panel;
  }
  
  @Override
  public void onClick(short x, short y) {}
  
  @Override
  public void onDrag(short x, short y)
  {
    if (x > FriendPanel.maxX) {
      GameController.getInstance().sendRequest.sendRelationOpPlayer((byte)0, (byte)0, -1L, this.panel.inputButton.getText());
    } else {
      GameUtils.setupTextInput(this.panel.inputButton, R.string.string_FriendInputButton, -1, false, false);
    }
  }
  
  @Override
  public void onDoubleClick(short x, short y) {}
}
