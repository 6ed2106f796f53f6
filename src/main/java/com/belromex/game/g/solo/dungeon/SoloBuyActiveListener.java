/*
 * Touch listener for the buy-active button. Only onDrag sets owner.buyActivePending, which makes
 * SoloDungeonScreen.onUpdate show the price confirmation tip.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class SoloBuyActiveListener implements TouchListener {
   final SoloDungeonScreen owner;

   SoloBuyActiveListener(SoloDungeonScreen owner) {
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
      this.owner.buyActivePending = true;
   }
}
