/*
 * Touch listener for the gold option of AlchemySelectWindow. A drag closes that window, switches
 * AlchemyPillWindow to the Gold type and sends the enter-farm request. Click and double-click do
 * nothing.
 */
package com.belromex.game.widgets.ui.minigame.liandan;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class SelectGoldListener implements TouchListener {
  SelectGoldListener(AlchemySelectWindow instance) {
    this.owner = instance;
  }

  @Override
  public void onDrag(short x, short y) {
    Logger.info(AlchemySelectWindow.TAG, "选择金币");
    owner.requestClose();
    AlchemyPillWindow.instance.openType(AlchemySelectWindow.Type.Gold);
    // Sends action byte 3 and Gold's ordinal plus one, so the first Type constant goes out as 1.
    // owner.selectedItem must still be set here.
    GameController.getInstance().sendRequest.sendEnterFarm(owner.selectedItem.getIdx(), (byte) 3,
      (byte) (AlchemySelectWindow.Type.Gold.ordinal() + 1));
  }

  final AlchemySelectWindow owner;

  @Override
  public void onClick(short x, short y) {
    // do nothing
  }

  @Override
  public void onDoubleClick(short x, short y) {
    // do nothing
  }
}
