/*
 * Touch listener for the enter buttons whose three callbacks are empty. Entering is started by
 * SoloDungeonScreen.onReleaseButtons setting enterPending instead.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class SoloEnterListener implements TouchListener {
   final SoloDungeonScreen owner;

   SoloEnterListener(SoloDungeonScreen owner) {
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
   }
}
