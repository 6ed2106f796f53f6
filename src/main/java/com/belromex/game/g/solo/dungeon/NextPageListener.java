/*
 * Queues a move to the next tower page from the drag callback, dropping the request while either
 * scroll animation runs; SoloTowerPanel.onUpdate checks the last-page bound and clears the flag.
 */
package com.belromex.game.g.solo.dungeon;

import com.belromex.game.widgets.ui.base.TouchListener;

class NextPageListener implements TouchListener {
   final SoloTowerPanel panel;

   NextPageListener(SoloTowerPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onClick(short x, short y) {
   }

   @Override
   public void onDrag(short localX, short localY) {
      if(!this.panel.scrollingUp && !this.panel.scrollingDown) {
         this.panel.nextPageRequested = true;
      }

   }

   @Override
   public void onDoubleClick(short localX, short localY) {
   }
}
