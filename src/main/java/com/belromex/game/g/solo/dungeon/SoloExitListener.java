/*
 * Touch listener for the exit button. A click sets owner.exitPending, and
 * SoloDungeonScreen.onUpdate then calls requestClose and clears the flag.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class SoloExitListener implements TouchListener {
   final SoloDungeonScreen owner;

   SoloExitListener(SoloDungeonScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(short x, short y) {
      this.owner.exitPending = true;
   }

   @Override
   public void onDoubleClick(short x, short y) {
   }

   @Override
   public void onDrag(short x, short y) {
   }
}
