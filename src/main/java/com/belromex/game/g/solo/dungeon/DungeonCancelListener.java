/*
 * Forwards a click on the dungeon panel's cancel button by raising the panel's cancelRequested
 * flag, which the panel's onUpdate turns into a leave-dungeon confirmation dialog.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class DungeonCancelListener implements TouchListener {
   final SoloDungeonPanel panel;

   DungeonCancelListener(SoloDungeonPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onClick(short localX, short localY) {
      this.panel.cancelRequested = true;
   }

   @Override
   public void onDrag(short localX, short localY) {
   }

   @Override
   public void onDoubleClick(short localX, short localY) {
   }
}
