/*
 * Raises the dungeon panel's confirmRequested flag from the drag callback only; the panel's next
 * onUpdate starts the challenge timer, closes the panel and clears the flag.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class DungeonConfirmListener implements TouchListener {
   final SoloDungeonPanel panel;

   DungeonConfirmListener(SoloDungeonPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onClick(short localX, short localY) {
   }

   @Override
   public void onDrag(short localX, short localY) {
      this.panel.confirmRequested = true;
   }

   @Override
   public void onDoubleClick(short localX, short localY) {
   }
}
