/*
 * Is attached to every dungeon stage button but ignores all three callbacks;
 * SoloDungeonPanel.handleHold selects the spawn itself.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class StageButtonListener implements TouchListener {
   final SoloDungeonPanel panel;

   StageButtonListener(SoloDungeonPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onClick(short localX, short localY) {
   }

   @Override
   public void onDrag(short localX, short localY) {
   }

   @Override
   public void onDoubleClick(short localX, short localY) {
   }
}
