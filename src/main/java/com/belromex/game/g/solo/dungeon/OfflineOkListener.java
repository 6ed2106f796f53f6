/*
 * Touch listener for the OK button. It sets owner.okClicked only from onDrag; click and
 * double-click do nothing. OfflineDialog.onUpdate handles the flag and clears it.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class OfflineOkListener implements TouchListener {
   final OfflineDialog owner;

   OfflineOkListener(OfflineDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(short x, short y) {
   }

   @Override
   public void onDoubleClick(short x, short y) {
   }

   @Override
   public void onDrag(short x, short y) {
      this.owner.okClicked = true;
   }
}
