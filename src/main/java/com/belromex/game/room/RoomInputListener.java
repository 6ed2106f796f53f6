/*
 * Opens text entry for the room name on buttons[2]. The dialog's onUpdate copies the confirmed
 * text into settings.text.
 */
package com.belromex.game.room;

import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class RoomInputListener implements TouchListener {
   final RoomCreateDialog dialog;

   RoomInputListener(RoomCreateDialog dialog) {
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
      // Unlike the level fields, this leaves the input type unchanged.
      GameUtils.setupTextInput(this.dialog.buttons[2], R.string.room_create_input_room, 7, false, false);
   }
}
