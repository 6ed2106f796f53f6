/*
 * Carries out the action the confirmation panel was opened for. It acts on the player selected in
 * the friend panel's current page and sends a relation request whose two leading bytes depend on
 * the panel's mode.
 */
package com.belromex.game.friend;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class ConfirmYesListener
  implements TouchListener
{
  final FriendConfirmPanel dialog;
  
  ConfirmYesListener(FriendConfirmPanel dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(short x, short y) {}
  
  @Override
  public void onDrag(short x, short y)
  {
    FriendPanel panel = GameController.getInstance().gameScene.friendPanel;
    PlayerListItem selected = (PlayerListItem)FriendPanel.tabPages[panel.tabIndex].getSelectedItem();
    // Modes match what FriendMenu passes to friendOptionWindow.open: 2 for blacklisting, and 0, 1
    // or 3 for deleting under menu types 0, 1 or 2; any other mode sends nothing. A list item must
    // be selected, since its player id and name go into the request.
    switch (this.dialog.mode)
    {
    case 0: 
      GameController.getInstance().sendRequest.sendRelationOpPlayer((byte)1, (byte)0, ((PlayerListItem)FriendPanel.tabPages[panel.tabIndex].getSelectedItem()).getPlayer().playerId, ((PlayerListItem)FriendPanel.tabPages[panel.tabIndex].getSelectedItem()).getPlayer().playerName);
      break;
    case 1: 
      GameController.getInstance().sendRequest.sendRelationOpPlayer((byte)1, (byte)1, ((PlayerListItem)FriendPanel.tabPages[panel.tabIndex].getSelectedItem()).getPlayer().playerId, ((PlayerListItem)FriendPanel.tabPages[panel.tabIndex].getSelectedItem()).getPlayer().playerName);
      break;
    case 2: 
      GameController.getInstance().sendRequest.sendRelationOpPlayer((byte)0, (byte)1, selected.getPlayer().playerId, selected.getPlayer().playerName);
      break;
    case 3: 
      GameController.getInstance().sendRequest.sendRelationOpPlayer((byte)1, (byte)2, selected.getPlayer().playerId, selected.getPlayer().playerName);
    }
  }
  
  @Override
  public void onDoubleClick(short x, short y) {}
}
