/*
 * Asks the room-create dialog to open its map dropdown by setting pendingAction to 4, which
 * onUpdate acts on.
 */
package com.belromex.game.room;

import com.belromex.game.widgets.ui.base.TouchListener;

class MapListListener implements TouchListener {
   final RoomCreateDialog dialog;

   MapListListener(RoomCreateDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(short localX, short localY) {
   }

   @Override
   public void onDoubleClick(short localX, short localY) {
   }

   @Override
   public void onDrag(short localX, short localY) {
      // Ignored while a dropdown is showing or while another action is still pending.
      if (!this.dialog.personList.isVisible() && !this.dialog.mapList.isVisible() && this.dialog.pendingAction == -1) {
         this.dialog.pendingAction = 4;
      }

   }
}
