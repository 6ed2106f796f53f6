/*
 * Opens text entry for the room's minimum level on buttons[3], the field that onUpdate later
 * reads, clamps and stores in settings.lineSpacing.
 */
package com.belromex.game.room;

import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class LevelMinInputListener implements TouchListener {
   final RoomCreateDialog dialog;

   LevelMinInputListener(RoomCreateDialog dialog) {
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
      GameUtils.setupTextInput(this.dialog.buttons[3], R.string.room_create_input_level, 3, false, false);
      // Input type 2 holds while editing; onUpdate sets 97 once the entry is confirmed.
      AppState.editText.setInputType(2);
   }
}
