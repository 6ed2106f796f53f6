/*
 * Touch listener for the No button. A click sets owner.noClicked, and OfflineDialog.onUpdate
 * handles and clears that flag. Double-click and drag are ignored.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class OfflineNoListener implements TouchListener {
   final OfflineDialog owner;

   OfflineNoListener(OfflineDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(short x, short y) {
      this.owner.noClicked = true;
   }

   @Override
   public void onDoubleClick(short x, short y) {
   }

   @Override
   public void onDrag(short x, short y) {
   }
}
