/*
 * Switches the friend panel to its friends page on onDrag: tabIndex becomes 0, the name input
 * button is shown, and only this tab shows highlight frame 1.
 */
package com.belromex.game.friend;

import com.belromex.game.widgets.ui.base.TouchListener;

class MyFriendsTabListener
  implements TouchListener
{
  final FriendPanel panel;
  
  MyFriendsTabListener(FriendPanel panel)
  {
    this.panel = panel;
  }
  
  @Override
  public void onClick(short x, short y) {}
  
  @Override
  public void onDrag(short x, short y)
  {
    this.panel.tabIndex = 0;
    this.panel.inputButton.setVisible(true);
    this.panel.myFriendsTab.setFrame(1);
    this.panel.blackListTab.setFrame(0);
    this.panel.enemyTab.setFrame(0);
  }
  
  @Override
  public void onDoubleClick(short x, short y) {}
}
