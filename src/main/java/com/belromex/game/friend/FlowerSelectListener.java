/*
 * Sends a flower to the menu's current target when the flower dialog reports a choice; the index
 * selects from the same flower option list that supplied the dialog's labels, and that option's id
 * is narrowed to int.
 */
package com.belromex.game.friend;

import com.gartaro.game.message.NpcOption;
import com.belromex.game.GameController;
import com.belromex.game.client.pushhandle.PushHandle2209;
import com.belromex.game.widgets.ui.base.IntValueListener;

import java.util.List;

class FlowerSelectListener
  implements IntValueListener
{
  final FriendMenu menu;
  
  FlowerSelectListener(FriendMenu menu)
  {
    this.menu = menu;
  }
  
  @Override
  public void onValueChanged(int index)
  {
    List<NpcOption> options = PushHandle2209.flowers.getOptions();
    GameController.getInstance().sendRequest.sendFlower((int)options.get(index).getId(), 
      this.menu.target.playerId);
  }
}
