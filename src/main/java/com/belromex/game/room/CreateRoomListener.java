/*
 * Marks a create request on the room-create dialog when neither dropdown list is open; the
 * dialog's onUpdate carries it out.
 */
package com.belromex.game.room;

import com.belromex.game.widgets.ui.base.TouchListener;

class CreateRoomListener implements TouchListener {
   final RoomCreateDialog dialog;

   CreateRoomListener(RoomCreateDialog dialog) {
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
      // Fires only from 0. onUpdate moves the flag to 2, so later drags are ignored until show()
      // resets it.
      if (!this.dialog.personList.isVisible() && !this.dialog.mapList.isVisible() && this.dialog.createRequested == 0) {
         this.dialog.createRequested = 1;
      }

   }
}
