/*
 * Handles the room chat input field. A click arms the panel's pressed2 flag, and the next drag
 * callback either closes the field or starts text editing bound to it.
 */
package com.belromex.game.room;

import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.TouchListener;

class RoomTalkListener extends Object implements TouchListener {
    final RoomWaitPanel panel;

    RoomTalkListener(RoomWaitPanel owner) {
        panel = owner;
    }

    @Override
    public void onClick(short x, short y) {
        panel.pressed2 = true;
    }

    @Override
    public void onDrag(short x, short y) {
        // Only the first drag after a click acts. Its x arrives panel-local from handleSlotTouch,
        // and the field begins at x 10, so the close zone is its first 50 pixels.
        if (panel.pressed2) {
            panel.pressed2 = false;
            // Releasing near the left edge closes the input field
            if (x < 60) {
                panel.slotButtons[7].setVisible(false);
                panel.slotButtons[6].setVisible(true);
                return;
            }
            panel.slotButtons[7].setText("");
            AppState.requestStart();
            AppState.editText.setTextButton(panel.slotButtons[7]);
        }
    }

    @Override
    public void onDoubleClick(short x, short y) {
    }
}
