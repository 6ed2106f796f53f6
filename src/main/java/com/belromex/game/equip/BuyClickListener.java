/*
 * Buy handler for the shop panel. It first asks the game scene how much bag space a throwaway
 * LootDrop would need, giving it the panel item's class and id, and shows the full-bag message if
 * the count is below 1. If there is room and a price option is chosen, it disables the panel. If
 * selectedIndex is -1, it shows the choose notice instead.
 */
package com.belromex.game.equip;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.role.LootDrop;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

import java.util.ArrayList;

class BuyClickListener implements TouchListener {
  final ShopBuyPanel panel;

  BuyClickListener(ShopBuyPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onDoubleClick(short x, short y) {
  }

  @Override
  public void onClick(short x, short y) {
  }

  @Override
  public void onDrag(short x, short y) {
    final GameController controll = GameController.getInstance();

    // check that the bag has room for the item before buying
    ArrayList tmpLoot = new ArrayList(1);
    LootDrop l = new LootDrop(GameController.getInstance().gameScene);
    l.getLootInfo().propClazz = this.panel.itemInfo.goods2.clazz;
    l.getLootInfo().propId = this.panel.itemInfo.goods2.id;
    tmpLoot.add(l);
    int count = controll.gameScene.countBagSpace(tmpLoot);
    if (count < 1) {
      GameUtils.showMessage(GameScene.fullPackageBuyText.toString());
      return;
    }

    if (panel.selectedIndex != -1) {
      panel.setDisabled(true);
    } else {
      controll.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.shop_choose));
    }
  }
}
