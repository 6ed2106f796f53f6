/*
 * Touch listener for the second option button. A click sets owner.option2Clicked, and
 * OfflineDialog.onUpdate then moves selection frame 1 onto that button.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class OfflineOption2Listener implements TouchListener {
   final OfflineDialog owner;

   OfflineOption2Listener(OfflineDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(short x, short y) {
      this.owner.option2Clicked = true;
   }

   @Override
   public void onDoubleClick(short x, short y) {
   }

   @Override
   public void onDrag(short x, short y) {
   }
}
