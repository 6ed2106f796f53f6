/*
 * Queues a move to the previous tower page from the drag callback, ignoring input while the panel
 * is still scrolling; SoloTowerPanel.onUpdate checks the first-page bound and clears the flag.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class PrevPageListener implements TouchListener {
   final SoloTowerPanel panel;

   PrevPageListener(SoloTowerPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onClick(short localX, short localY) {
   }

   @Override
   public void onDrag(short localX, short localY) {
      if(!this.panel.scrollingUp && !this.panel.scrollingDown) {
         this.panel.prevPageRequested = true;
      }

   }

   @Override
   public void onDoubleClick(short localX, short localY) {
   }
}
