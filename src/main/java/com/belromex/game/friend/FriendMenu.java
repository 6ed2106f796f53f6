/*
 * A pop-up action menu for one player shown over the friend panel. show records the target and a
 * menu type, buildMenu turns them into label resource ids, and onUpdate hides the menu once a row
 * is clicked and runs the action keyed by that row's label. The actions open a confirmation, mail,
 * chat or flower dialog, or send a request directly.
 */
package com.belromex.game.friend;

import com.gartaro.engine.AppConfig;
import com.gartaro.game.message.NpcOption;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chat.ChatMessage2;
import com.belromex.game.chat.ChatWindowLeft;
import com.belromex.game.client.element.NoticeMessage;
import com.belromex.game.client.pushhandle.PushHandle2209;
import com.belromex.game.widgets.ui.base.ConfirmDialog;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.MenuGrid;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;
import java.util.List;

public class FriendMenu
  extends MenuGrid
{
  /**
   * Chooses the row set in buildMenu and the confirm mode for delete, and is sent unchanged with
   * the transmit request.
   */
  private byte menuType;
  /**
   * Player the menu acts on; FlowerSelectListener also reads it for the recipient id.
   */
  NoticeMessage target;
  private ControlWidget owner;
  
  public FriendMenu(FriendPanel panel)
  {
    // Placed at the middle of the panel's width as it is at construction, and 80 below the panel's
    // top.
    super("ui_game/guild_button_3.anm", 
      new short[] { (short)(panel.coords[0] + (panel.width >> 1)), (short)(panel.coords[1] + 80) }, (byte)0);
    setLayoutMode((byte)1);
    setCloseOnOutside(true);
    setVisible(false);
    setFocus(true, 1);
    this.owner = panel;
  }
  
  @Override
  public void init() {}
  
  private void buildMenu()
  {
    // A null target leaves the previous labels in place.
    if (this.target != null)
    {
      List<Integer> items = new ArrayList();
      
      boolean online = this.target.getOnLine() == 1;
      switch (this.menuType)
      {
      case 0: 
        // Online state adds the live-interaction rows; the rest always appear. Example: an offline
        // friend gets 3 rows (mail, delete, blacklist); an online one that accepts presents gets
        // all 6.
        if (online)
        {
          items.add(Integer.valueOf(R.string.str_chat));
          if (this.target.getCanPresent() == 1) {
            items.add(Integer.valueOf(R.string.str_send_flower));
          }
          items.add(Integer.valueOf(R.string.string_friend_transmit));
        }
        items.add(Integer.valueOf(R.string.mail_btn_write));
        items.add(Integer.valueOf(R.string.string_friend_delfriend));
        items.add(Integer.valueOf(R.string.string_friend_intoBlackList));
        break;
      case 1: 
        if (online)
        {
          items.add(Integer.valueOf(R.string.string_friend_addfriend));
          items.add(Integer.valueOf(R.string.string_friend_transmit));
        }
        items.add(Integer.valueOf(R.string.string_friend_delfriend));
        break;
      case 2: 
        if (online)
        {
          items.add(Integer.valueOf(R.string.str_chat));
          items.add(Integer.valueOf(R.string.string_friend_transmit));
        }
        items.add(Integer.valueOf(R.string.string_friend_delfriend));
      }
      // Any other menu type leaves the list empty, and the grid is resized to 0 items.
      this.labelIds = new int[items.size()];
      for (int i = 0; i < this.labelIds.length; i++) {
        this.labelIds[i] = items.get(i).intValue();
      }
      resize(this.labelIds.length, 1);
    }
  }
  
  @Override
  protected void onUpdate()
  {
    if (this.visible)
    {
      super.onUpdate();
      if (this.state == 2)
      {
        int i = getSelectedIndex();
        // consumeClicked runs first, so the click is consumed even when no row is selected.
        if ((consumeClicked()) && (i != -1))
        {
          onIdle();
          // The case labels are R.string ids, which Java requires to be compile-time constants;
          // the action follows the clicked row's label.
          switch (this.labelIds[i])
          {
          case R.string.string_friend_intoBlackList: 
            // A player id of -1 gets a notice instead of the confirmation.
            if (this.target.playerId == -1L)
            {
              GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.string_blackList_notice));
            }
            else
            {
              GameController.getInstance().gameScene.friendOptionWindow.open((byte)2);
              
              return;
            }
            break;
          case R.string.mail_btn_write: 
            GameController.getInstance().gameScene.mailWindow.loadSprite(this.target.getPlayerName());
            
            break;
          case R.string.string_friend_addfriend: 
            GameController.getInstance().sendRequest.sendRelationOpPlayer((byte)0, (byte)0, this.target.playerId, this.target.playerName);
            
            break;
          case R.string.string_friend_delfriend: 
            // Delete confirms with a mode per menu type: 0 to 0, 1 to 1, 2 to 3; mode 2 is already
            // used for blacklisting.
            switch (this.menuType)
            {
            case 0: 
              GameController.getInstance().gameScene.friendOptionWindow.open((byte)0);
              
              return;
            case 1: 
              GameController.getInstance().gameScene.friendOptionWindow.open((byte)1);
              
              return;
            case 2: 
              GameController.getInstance().gameScene.friendOptionWindow.open((byte)3);
              
              return;
            }
            break;
          case R.string.string_friend_transmit: 
            GameController.getInstance().sendRequest.sendRelationOp(this.menuType, this.target.playerId);
            
            break;
          case R.string.str_chat: 
            ChatWindowLeft window = GameController.getInstance().gameScene.chatWindowLeft;
            // The chat input is tagged with a ChatMessage2 for the target and prefilled with a
            // prefix, the name and a suffix before the window is shown.
            window.mode = 0;
            
            ChatMessage2 msg = new ChatMessage2(this.target.playerId, this.target.playerName);
            window.inputField.setTag(msg);
            window.inputField.setText(AppConfig.getContext().getString(R.string.str_chat_pair) + 
              this.target.playerName + AppConfig.getContext().getString(R.string.str_chat_say));
            window.show();
            
            break;
          case R.string.str_send_flower: 
            // Labels are taken from the flower list in list order, so FlowerSelectListener can map
            // the chosen index back to the same option; the first option is preselected.
            final ConfirmDialog dialog = new ConfirmDialog("ui_game/count_bg2.anm", (short)406, (short)244);
            dialog.setConfirm(null, new FlowerSelectListener(this));
            
            List<NpcOption> options = PushHandle2209.flowers.getOptions();
            int count = options.size();
            String[] optionTexts = new String[count];
            for (int j = 0; j < count; j++) {
              optionTexts[j] = options.get(j).getTitle();
            }
            dialog.setOptions(optionTexts, 0);
            WidgetManager.getInstance().addWidget(dialog);
            dialog.show();
          }
        }
      }
    }
  }
  
  public void show(NoticeMessage target, byte menuType)
  {
    // Targets are compared by reference: a repeat call for the target already shown while the menu
    // is visible does nothing, even with another menu type.
    if ((!this.visible) || (this.target != target))
    {
      this.target = target;
      this.menuType = menuType;
      buildMenu();
      show(this.owner.coords[1] + 80);
    }
  }
  
  @Override
  public void onIdle()
  {
    // Hides toward the bottom edge of the owner's hit rect. For example, owner y 40, rect y 10 and
    // height 400 give 450.
    short[] rect = this.owner.getHitRect();
    int y = this.owner.coords[1] + rect[1];
    hide(y + rect[3]);
  }
}
